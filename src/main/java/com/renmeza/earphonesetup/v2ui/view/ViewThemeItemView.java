/*
 * Inflates one themed pager page for an earphone, showing its name, icon and left, right and case
 * images, then styles the page from a JSON theme. The theme supplies a background image for two
 * background views, an optional title colour and, for themes whose defType is not 1, a button fill
 * colour. Everything is set once, during construction; the view has no setter for showing a
 * different device or theme later. Only the data constructor supplies a device and a theme, so the
 * other constructors give just the bare layout.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;

import org.json.JSONObject;

public class ViewThemeItemView extends ConstraintLayout {

    private  Context mContext;
    /**
     * Theme keys read are "image", "defType", "fontColor" and "buttonColor"; optString yields ""
     * for a missing key and optInt yields 0, so a theme without "defType" takes the non-default
     * path.
     */
    private JSONObject themeObj;
    /**
     * Null unless the data constructor was used, in which case the device texts and images are
     * skipped.
     */
    private Devicebind earphone;

    private TextView title1View;
    private TextView title2View;
    private SimpleDraweeView image1View;

    private SimpleDraweeView leftImageView;
    private SimpleDraweeView rightImageView;
    private SimpleDraweeView boxImageView;

    private SimpleDraweeView leftBGImg;
    private SimpleDraweeView rightBGImg;

    private TextView connectButton;
    private TextView moreButton;

    public ViewThemeItemView(Context context) {
        super(context);
        initView(context);
    }

    public ViewThemeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewThemeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ViewThemeItemView(Context context, Devicebind earphone, JSONObject data) {
        super(context);
        // Both fields must be assigned before initView runs, because initView reads them exactly
        // once.
        this.earphone = earphone;
        this.themeObj = data;
        initView(context);
    }

    /**
     * Applies the theme only when themeObj is set; only the (Context, Devicebind, JSONObject)
     * constructor assigns it first.
     */
    private void initView(Context context){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_item_themepager, this);

        title1View = findViewById(R.id.title1_view);
        title2View = findViewById(R.id.title2_view);
        image1View = findViewById(R.id.img1_view);

        leftImageView = findViewById(R.id.left_img);
        rightImageView = findViewById(R.id.right_img);
        boxImageView = findViewById(R.id.box_img);

        leftBGImg = findViewById(R.id.bg_imgview1);
        rightBGImg = findViewById(R.id.bg_imgview2);

        connectButton = findViewById(R.id.connect_btn);
        moreButton = findViewById(R.id.more_btn);

        if (earphone != null) {
            title2View.setText(earphone.getName());
            title1View.setText(earphone.getName());

            image1View.setImageURI(earphone.getIcon());

            leftImageView.setImageURI(earphone.getLeftImg());
            boxImageView.setImageURI(earphone.getBoxImg());
            rightImageView.setImageURI(earphone.getRightImg());
        }

        if (themeObj == null) {
            return;
        }

        // For non-default themes this is used as one URL; for defType 1 it is a comma-separated
        // list of candidates.
        String bgUrlString = themeObj.optString("image");
        int defThemeType = themeObj.optInt("defType");
        if (defThemeType == 1) {
            // default theme: pick the background whose file name matches the device model
            String[] bgUrlArray = bgUrlString.split(",");
            // Cleared so that, when no candidate matches, neither background keeps the whole list
            // as its URI.
            bgUrlString = "";
            // Example: the name "QCY T13" becomes "T13.gif", so an entry ending in "t13.gif"
            // matches because both sides are lower-cased; the test is a substring check, and the
            // first matching entry wins because of the break.
            String curImgName = earphone.getName().replace("QCY", "").trim() + ".gif";
            for (String str : bgUrlArray) {
                if (str != null && str.toLowerCase().contains(curImgName.toLowerCase())) {
                    bgUrlString = str;
                    break;
                }
            }
        }

        leftBGImg.setImageURI(bgUrlString);
        rightBGImg.setImageURI(bgUrlString);

        String fontColorStr = themeObj.optString("fontColor");
        if (!fontColorStr.isEmpty()) {
            // Color.parseColor expects forms such as "#RRGGBB" or "#AARRGGBB"; on any other string
            // the titles keep their layout colour.
            try {
                int fontColor = Color.parseColor(fontColorStr);
                title1View.setTextColor(fontColor);
                title2View.setTextColor(fontColor);
            } catch (IllegalArgumentException e) {
            }
        }

        // Default themes stop here, so their buttons keep the colours from the layout.
        if (defThemeType  == 1) {
            return;
        }
        String buttonColorStr = themeObj.optString("buttonColor");
        if (buttonColorStr != null && !buttonColorStr.isEmpty()) {
            try {
                // The cast requires the button background to be a GradientDrawable; a failed cast
                // or an unparsable colour is caught below, and any button coloured before the
                // failure stays coloured.
                GradientDrawable drawable = (GradientDrawable) connectButton.getBackground();
                drawable.setColor(Color.parseColor(buttonColorStr));

                GradientDrawable drawable2 = (GradientDrawable) moreButton.getBackground();
                drawable2.setColor(Color.parseColor(buttonColorStr));
            } catch (Exception e) {

            }
        }

    }



}
