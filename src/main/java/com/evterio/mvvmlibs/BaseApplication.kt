/*
 * Holds the process-wide Application in a static field filled in onCreate; calling getInstance
 * before initApp throws UninitializedPropertyAccessException.
 */
package com.evterio.mvvmlibs

import android.app.Application

open class BaseApplication : Application() {

    companion object{
        private lateinit var mApplication: Application


        @JvmStatic
        fun getInstance(): Application {
            return mApplication
        }

        @JvmStatic
        fun initApp(app: Application) {
            mApplication = app
        }
    }

    override fun onCreate() {
        super.onCreate()
        initApp(this)
    }

}
