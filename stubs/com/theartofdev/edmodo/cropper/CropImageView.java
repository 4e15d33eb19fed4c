// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper.CropImageView): the option types the app passes
// to CropImage (the crop view itself is not shown by the stand-in activity).
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }
}
