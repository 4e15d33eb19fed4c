/*
 * Pairs title, result and unit text; the progress fields sit outside equals, hashCode and copy.
 */
package com.renmeza.earphonesetup.v3ui.bean

data class SummaryBean(var title:String, var result:String, var unit:String){
    var progressType : Int = -1 // 进度条动画值
    var progressColor : Int = -1 // 进度条颜色值
}
