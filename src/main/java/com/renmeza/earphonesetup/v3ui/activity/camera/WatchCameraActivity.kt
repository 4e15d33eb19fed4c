/*
 * Shows a CameraX preview with capture, camera-switch and gallery buttons, and takes photos either
 * from a tap or from watch event messages. initData requests permissions. Only when every
 * permission is granted does showCameraView bind a Preview and an ImageCapture to this activity's
 * lifecycle, and getPreviewPhoto load the latest saved thumbnail. takePhoto writes a .png into the
 * app's DCIM/QCY folder. saveImageToGallery then copies it to the album on a background thread
 * before updating the thumbnail and running a shrink animation. The watch manager's shakeMode is
 * switched on while the activity is resumed and off when it pauses.
 */
package com.renmeza.earphonesetup.v3ui.activity.camera

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import com.gyf.immersionbar.ImmersionBar
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.ext.copyToAlbum
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActWatchCameraBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.PermissionHelper
import com.renmeza.earphonesetup.view.anim.AbsAnimListener
import com.renmeza.earphonesetup.view.anim.AnimUtils
import com.renmeza.qcylibrary.utils.LogToFile
import java.io.File

class WatchCameraActivity : CYDataBindingBaseActivity<ActWatchCameraBinding, BaseViewModel>(
    R.layout.act_watch_camera
), View.OnClickListener {


    private lateinit var cameraSelector: CameraSelector

    /**
     * Assigned only in showCameraView, which runs after all permissions are granted, so other
     * readers check isInitialized or catch the access error.
     */
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

    /**
     * Replaced on every bindPreview, so takePhoto always captures through the instance currently
     * bound.
     */
    private lateinit var imageCapture: ImageCapture

    /**
     * Read by bindPreview to choose the lens, and flipped before each rebind.
     */
    private var isFront = false
    /**
     * True between onPause and onResume; onDestroy and the watch close event rely on it.
     */
    private var isPause = false

    override fun initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.black)
            .init()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_switch_cameras -> {
                isFront = !isFront
                if (this::cameraProviderFuture.isInitialized) {
                    // get() waits for the provider if the future has not completed yet.
                    val cameraProvider = cameraProviderFuture.get()
                    bindPreview(cameraProvider)
                }
            }

            R.id.iv_take_photo -> {
                takePhoto()
            }

            R.id.iv_photo_preview -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.type = "vnd.android.cursor.dir/image"
                    // On these ROMs the external images URI is added; elsewhere only the MIME type
                    // is set.
                    if (RomUtils.isVivo() || RomUtils.isOppo() || RomUtils.isGoogle()) {
                        intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    startActivity(intent);
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initData() {
        // expose this activity to the layout's data binding
        mBinding.setVariable(1, this)
        requestCameraPerm()
    }

    override fun onResume() {
        super.onResume()
        isPause = false
        // Kept on only while this screen is in the foreground.
        QCYWatchManager.getInstance().shakeMode = true
    }

    override fun onPause() {
        super.onPause()
        isPause = true
        QCYWatchManager.getInstance().shakeMode = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips clearing shakeMode when onPause has already cleared it.
        if (!isPause) {
            QCYWatchManager.getInstance().shakeMode = false
        }
        // If permissions were never granted the lateinit future is uninitialized, and the
        // resulting exception is caught inside unbindPreview.
        unbindPreview()
    }

    /**
     * On API 33 and up only CAMERA is requested, on API 29 to 32 read storage plus CAMERA, and
     * below that read and write storage plus CAMERA; takePhoto checks the same set again.
     */
    private val mListPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.CAMERA)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        }

    private fun requestCameraPerm() {

        //请求权限
        PermissionUtils.permission(*mListPermission)
            .explain { transActivity, denied, shouldRequest ->
                PermissionHelper.showCameraExplainDialog(transActivity, shouldRequest) {}
            }
            .callback { isAllGranted, granted, deniedForever, denied ->
                Logs.d("requestPermission $granted == $isAllGranted === $denied")
                // Permanently denied permissions lead to the settings dialog; a partial grant
                // never opens the camera.
                if (deniedForever.isNotEmpty()) {
                    PermissionHelper.showOpenAppSettingDialog(
                        this,
                        getString(R.string.rationale_camera)
                    )
                }
                if (isAllGranted) {
                    showCameraView()
                    getPreviewPhoto()
                }
            }
            .request()
    }

    private fun showCameraView() {
        // Stored in the field so onClick and unbindPreview reuse the same provider; the listener
        // runs on the main thread once it is ready.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            bindPreview(cameraProvider)
        }, ContextCompat.getMainExecutor(this))

    }

    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder()
            .build()
        preview.setSurfaceProvider(mBinding.pvView.surfaceProvider)

        cameraSelector = if (isFront) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }

        // Built fresh each time so the capture use case matches the newly selected lens.
        imageCapture = ImageCapture.Builder().build()
        try {
            // Clearing earlier bindings first means a camera switch never leaves the old use cases
            // attached; if binding then throws, nothing stays bound.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                //lifecycle of the activity
                this,
                //cameraSelector
                cameraSelector,
                //build the two use cases we want
                preview,
                imageCapture
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unbindPreview() {
        try {
            cameraProviderFuture.get().unbindAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getPreviewPhoto() {
        // show the last saved .png of the app folder as the preview thumbnail
        val path = getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath + "/QCY"
        val file = File(path)
        if (file.exists()) {
            // Only names ending in .png are kept.
            val arr = file.list { _, name ->
                if (name.endsWith(".png"))
                    return@list true
                return@list false
            }
            if (arr != null && arr.isNotEmpty()) {
                // Uses whichever name the listing returns last as the thumbnail.
                loadPhoto("file://$path/${arr.get(arr.size - 1)}")
            }
        }
    }

    private fun takePhoto() {
        // Checked again because the watch can trigger a capture at any time, not only after the
        // permission callback.
        if (!PermissionUtils.isGranted(*mListPermission)) {
            ToastUtils.showShort(getString(R.string.watch_notify_tip_title))
            return
        }
        val path = getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath + "/QCY"
        val file = File(path)
        if (!file.exists()) {
            file.mkdir()
        }
        // Naming by current milliseconds gives each capture its own file, for example
        // qcy_<millis>.png.
        val name = "qcy_" + System.currentTimeMillis() + ".png"
        val tmpTakeFile = File("$path/$name")
        val outputOptions =
            ImageCapture.OutputFileOptions.Builder(tmpTakeFile)
                .build()
        // Returns when no camera was ever bound; the folder may already have been created by then.
        if (!this::imageCapture.isInitialized) {
            return
        }
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // The file is fully written at this point, so it can be copied.
                    saveImageToGallery(tmpTakeFile)
                }

                override fun onError(exception: ImageCaptureException) {
                    LogToFile.e("takePhoto", "end Take error ${exception.message}")
                }
            }
        )

        // Shows the overlay immediately with no image; saveImageToGallery fills it in after the
        // save.
        mBinding.animView.setImageURI(null)
        mBinding.animView.visibility = View.VISIBLE
    }

    private fun saveImageToGallery(tempFile: File) {
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Uri>() {
            override fun doInBackground(): Uri {
                Logs.d("tempFileString ${tempFile.absolutePath}")
                // A null result from copyToAlbum throws here instead of reaching onSuccess.
                return tempFile.copyToAlbum(tempFile.absolutePath, null)!!
            }

            override fun onSuccess(result: Uri?) {
                // The copy runs on a worker thread and can finish after the activity has closed,
                // so touching views must be skipped then.
                if (this@WatchCameraActivity.isDestroyed) {
                    return
                }
                this@WatchCameraActivity.loadPhoto("file://${tempFile.absolutePath}")
                mBinding.animView.setImageURI(Uri.parse("file://${tempFile.absolutePath}"))
                // Shrinks the overlay toward the thumbnail, then hides it and clears its image for
                // the next capture.
                AnimUtils.animScaleDown(mBinding.animView, object : AbsAnimListener() {
                    override fun onAnimationEnd() {
                        mBinding.animView.visibility = View.GONE
                        mBinding.animView.setImageURI(null)
                    }
                })
            }
        })
    }

    fun loadPhoto(fileStr: String) {
        // Shows the photo circle-cropped in the preview button, or the default icon if loading
        // fails.
        Glide.with(this)
            .load(fileStr)
            .error(resources.getDrawable(R.mipmap.watch_icon_pictureview, null))
            .circleCrop()
            .into(mBinding.ivPhotoPreview)
    }

    override fun onMessageReceive(message: EventBusMessage) {
        when (message?.code) {
            // shutter request from the watch
            EventBusMessage.EVENT_WATCH_TAKEPHOTO -> {
                takePhoto()
            }
            // close request from the watch
            EventBusMessage.EVENT_WATCH_CLOSECAMERA -> {
                // A close request is ignored while the activity is paused.
                if (!isPause) {
                    finish()
                }
            }
        }
    }
}
