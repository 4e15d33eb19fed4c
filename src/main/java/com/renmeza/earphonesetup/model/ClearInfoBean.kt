/*
 * Holds titles, button names, content, a type code, url and model, each defaulting to an empty
 * string or zero.
 */
package com.renmeza.earphonesetup.model

data class ClearInfoBean(  val title: String = "",  val subtitle: String = "",   val confirmButtonName: String = "",  val cancelButtonName: String = "",val content:String = ""
                         ,val type:Int =0,val url: String ="", val model:String ="")
