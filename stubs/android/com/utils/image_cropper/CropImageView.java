/*
 * Stand-in for the Android-Image-Cropper library (not served by any registry here): the options the screens set.
 */
package com.utils.image_cropper;

/**
 * Not a View here, unlike the library's.
 */
public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
