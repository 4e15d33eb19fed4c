/*
 * Shows a preview card for a theme on a bound earphone: the device name, its left, case and right
 * images, a background image built from the theme's fields, and a title and button tinted from the
 * theme's color strings. The two public data constructors accept either a Categorytheme or a
 * UseTheme. Each first runs the three-argument constructor, which inflates the binding, and then
 * passes the theme's fields to the one shared five-argument updateData. A null theme or a null
 * device leaves the inflated layout as it is.
 */
package com.renmeza.earphonesetup.v3ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renmeza.earphonesetup.databinding.ViewItemThemepager2Binding
import com.renmeza.earphonesetup.http.res.Categorytheme
import com.renmeza.earphonesetup.http.res.UseTheme
import com.renmeza.earphonesetup.model.Devicebind
import com.renmeza.utils.EarThemeUtils

class ViewThemeItem2View : ConstraintLayout {

    private lateinit var binding: ViewItemThemepager2Binding

    /**
     * Delegating to this(context, null, 0) inflates binding before updateData runs; calling
     * updateData first would touch an uninitialized lateinit binding and throw.
     */
    constructor(
        context: Context,
        earphone: Devicebind?,
        categorytheme: Categorytheme?
    ) : this(context, null, 0) {
        updateData(earphone, categorytheme)
    }

    constructor(
        context: Context,
        earphone: Devicebind?,
        useTheme: UseTheme?
    ) : this(context, null, 0) {
        updateData(earphone, useTheme)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun initView(context: Context) {
        // attachToParent true adds the inflated layout as a child of this ConstraintLayout, so the
        // view shows it without a separate addView.
        binding = ViewItemThemepager2Binding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun updateData(device: Devicebind?, categorytheme: Categorytheme?) {
        categorytheme?.let {
            updateData(
                device,
                categorytheme.defType,
                categorytheme.image,
                categorytheme.fontColor,
                categorytheme.buttonColor
            )
        }
    }

    private fun updateData(device: Devicebind?, useTheme: UseTheme?) {
        useTheme?.let {
            updateData(
                device,
                useTheme.defType,
                useTheme.image,
                useTheme.fontColor,
                useTheme.buttonColor
            )
        }
    }

    /**
     * Both theme types end here. Every field is set inside device?.let, so theme colors and images
     * are ignored when device is null.
     */
    private fun updateData(
        device: Devicebind?,
        defType: Int,
        image: String?,
        fontColor: String?,
        buttonColor: String?
    ) {
        binding.run {
            device?.let {
                val name = it.name
                title2View.text = name

                leftImg.setImageURI(it.leftImg)
                boxImg.setImageURI(it.boxImg)
                rightImg.setImageURI(it.rightImg)

                // The background URL comes from the theme image, defType, a false flag and the
                // device name, all passed to EarThemeUtils.getImgUrl.
                val url = EarThemeUtils.getImgUrl(image, defType, false, name)
                bgImgview2.setImageURI(url)

                // A value such as "#FF3366" recolors the title. An unparseable string makes
                // parseColor throw IllegalArgumentException, which is swallowed, so the layout's
                // own text color stays.
                if (!fontColor.isNullOrEmpty()) {
                    try {
                        title2View.setTextColor(Color.parseColor(fontColor))
                    } catch (e: IllegalArgumentException) {
                    }
                }

                // When defType is 1 the button keeps its background. A background that is not a
                // GradientDrawable, or a bad color string, throws inside the try and is ignored.
                if (defType != 1 && !buttonColor.isNullOrEmpty()) {
                    try {
                        (moreBtn.background as GradientDrawable).setColor(Color.parseColor(buttonColor))
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
