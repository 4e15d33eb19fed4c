/*
 * Shows one earphone theme card: the bound earphone's name and icon over a theme background image,
 * with the theme's title colour and, for types other than 1, the connect button's fill colour. Two
 * constructors take either a UseTheme or a Categorytheme. Both pull out the same four theme fields
 * and pass them, with the earphone, into the one five-argument updateData. They do this only after
 * delegating to the three-argument constructor has inflated the binding.
 */
package com.renmeza.earphonesetup.v3ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renmeza.earphonesetup.databinding.ViewItemThemepager1Binding
import com.renmeza.earphonesetup.http.res.Categorytheme
import com.renmeza.earphonesetup.http.res.UseTheme
import com.renmeza.earphonesetup.model.Devicebind
import com.renmeza.utils.EarThemeUtils

/**
 * des: 耳机主题选项 中 耳机底页 view
 */
class ViewThemeItem1View : ConstraintLayout {


    /**
     * Set only by initView. Every constructor reaches the three-argument one, so it is assigned
     * before any updateData reads it.
     */
    private lateinit var binding: ViewItemThemepager1Binding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:
    Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * The delegation to this(context, null, 0) runs before the body, so the binding exists when
     * updateData is called.
     */
    constructor(
        context: Context,
        earphone: Devicebind?,
        categorytheme: Categorytheme?
    ) : this(context, null, 0) {
        updateData(earphone, categorytheme)
    }

    constructor(context: Context, earphone: Devicebind?, useTheme: UseTheme?) : this(
        context,
        null,
        0
    ) {
        updateData(earphone, useTheme)
    }


    private fun initView(context: Context) {
        binding = ViewItemThemepager1Binding.inflate(LayoutInflater.from(context), this, true)
    }


    /**
     * A null theme does nothing, leaving the inflated defaults in place.
     */
    private fun updateData(earphone: Devicebind?, useTheme: UseTheme?) {
        useTheme?.let {
            updateData(
                earphone, it.defType, it.image, it.fontColor, it.buttonColor
            )
        }
    }

    private fun updateData(
        earphone: Devicebind?,
        categorytheme: Categorytheme?
    ) {
        categorytheme?.let {
            updateData(
                earphone, it.defType, it.image, it.fontColor, it.buttonColor
            )
        }
    }


    /**
     * A null earphone skips every write, including the theme background, so the card shows only
     * the layout's defaults.
     */
    private fun updateData(
        earphone: Devicebind?,
        defType: Int,
        image: String?,
        fontColor: String?,
        buttonColor: String?,
    ) {
        earphone?.let {
            val name = earphone.name
            binding.title1View.text = name
            binding.img1View.setImageURI(earphone.icon)
            // The background URI is whatever EarThemeUtils.getImgUrl builds from the image, the
            // type, false and the earphone name.
            binding.bgImgview1.setImageURI(EarThemeUtils.getImgUrl(image, defType, false, name))
            if (fontColor.isNullOrEmpty().not()) {
                // parseColor throws on a string it cannot parse. This call has its own try, so
                // the title keeps its inflated colour.
                try {
                    binding.title1View.setTextColor(Color.parseColor(fontColor))
                } catch (_: IllegalArgumentException) {
                }
            }
            // 类型 1 不设置按钮颜色
            if (defType == 1) {
                return@let
            }
            // A background that is not a GradientDrawable fails the cast, and an unparseable
            // colour fails parseColor. Both are swallowed, so the button keeps its current fill.
            try {
                if (buttonColor.isNullOrEmpty().not()) {
                    val connectBtnBg = binding.connectBtn.background as GradientDrawable
                    connectBtnBg.setColor(Color.parseColor(buttonColor))
                }
            } catch (_: Exception) {
            }
        }

    }


}
