/*
 * Shows a bottom popup that lets the user pick a colour with hue, saturation and value sliders,
 * and reports it through ColorPickerListener. The starting colour is split into HSV to place the
 * sliders. After that, every user drag rebuilds the colour from the three slider positions, paints
 * the preview and sends a live change; OK sends the final colour and Cancel tells the listener to
 * revert. curColor is shared state: getCurColor rewrites it from the sliders and onColorChange
 * reads it, so a refresh must run before each change report.
 */
package com.renmeza.earphonesetup.v3ui.dialogview;

import android.content.Context;
import android.graphics.Color;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.HueSeekBar;
import com.renmeza.earphonesetup.v2ui.view.SaturationSeekBar;
import com.renmeza.earphonesetup.v2ui.view.ValueSeekBar;
import com.renmeza.earphonesetup.view.RoundLayout;

public class DialogColorPicker extends BottomPopupView {

    private TextView cancelTextView,okTextView;
    private RoundLayout previewView;
    private HueSeekBar hueSeekBar;
    private SaturationSeekBar saturationSeekBar;
    private ValueSeekBar valueSeekBar;

    /**
     * The last colour built from the sliders; it holds the constructor argument only until the
     * first getCurColor call.
     */
    private int curColor;
    private ColorPickerListener mListener;

    public DialogColorPicker(Context context,int curColor, ColorPickerListener listener) {
        super(context);
        this.curColor = curColor;
        this.mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_color_picker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        cancelTextView = (TextView) findViewById(R.id.cancel_textview);
        okTextView = (TextView) findViewById(R.id.ok_textview);
        previewView = (RoundLayout) findViewById(R.id.preview_view);
        hueSeekBar = (HueSeekBar) findViewById(R.id.hue_seekbar);
        saturationSeekBar = (SaturationSeekBar) findViewById(R.id.saturation_seekbar);
        valueSeekBar = (ValueSeekBar) findViewById(R.id.value_seekbar);
        hueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser){
                    // Hue bar progress is treated as degrees. The saturation and value bars are
                    // repainted with the fully saturated, full-brightness hue; for example,
                    // progress 120 gives pure green.
                    int color =  Color.HSVToColor(new float[]{progress, 1,1});
                    saturationSeekBar.setCurColor(color);
                    valueSeekBar.setCurColor(color);
                    // refreshPreviewColor updates curColor through getCurColor, so it must come
                    // before onColorChange, or the listener would get the previous colour.
                    refreshPreviewColor();
                    onColorChange();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // This runs whenever a drag ends, with no fromUser check, so the listener gets the
                // settled colour once more.
                refreshPreviewColor();
                onColorChange();
            }
        });
        saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser){
                    refreshPreviewColor();
                    onColorChange();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                refreshPreviewColor();
                onColorChange();
            }
        });
        valueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser){
                    refreshPreviewColor();
                    onColorChange();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                refreshPreviewColor();
                onColorChange();
            }
        });
        okTextView.setOnClickListener(v -> {
            // getCurColor recomputes the colour from the sliders rather than relying on the stored
            // curColor.
            if(mListener!=null) mListener.onColorConfirm(getCurColor());
            dismiss();
        });
        cancelTextView.setOnClickListener(v -> {
            // Cancel tells the listener so it can revert any previewed colour, then dismisses.
            if(mListener!=null) mListener.onCancel();
            dismiss();
        });
        initSeekValue();
    }

    private void onColorChange() {
        if(mListener!=null) mListener.onColorChange(curColor);
    }

    private void initSeekValue(){
        float[] hsv = new float[3];
        Color.colorToHSV(curColor, hsv);
        // Slider ranges are hue in whole degrees and saturation and value as percent. Pure red
        // 0xFFFF0000 becomes hue 0, saturation 100 and value 100; fractions are truncated by the
        // casts.
        hueSeekBar.setProgress((int) hsv[0]);
        saturationSeekBar.setProgress((int) (hsv[1]*100));
        valueSeekBar.setProgress((int) (hsv[2]*100));
        // Unlike after a hue drag, these bars are first tinted with the full starting colour, not
        // the pure hue.
        saturationSeekBar.setCurColor(curColor);
        valueSeekBar.setCurColor(curColor);
        refreshPreviewColor();
    }

    public int getCurColor(){
        // Dividing by 100f maps percent progress back to the 0..1 range HSVToColor expects; the
        // result is also stored in curColor.
        return curColor =  Color.HSVToColor(new float[]{hueSeekBar.getProgress(),
                saturationSeekBar.getProgress()/100.0f,
                valueSeekBar.getProgress()/100.0f});
    }

    private void refreshPreviewColor(){
        previewView.setBackgroundColor(getCurColor());
    }

    public interface ColorPickerListener{
        void onColorChange(int newColor);
        void onColorConfirm(int newColor);
        void onCancel();
    }
}
