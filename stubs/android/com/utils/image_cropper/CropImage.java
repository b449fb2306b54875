/*
 * Stand-in for the Android-Image-Cropper library (not served by any registry here).
 * start(activity) opens CropImageActivity, which lets the user pick an image, crops it to the asked
 * shape and hands back the cropped file's Uri, read with getActivityResult().
 */
package com.utils.image_cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String CROP_SHAPE = "CROP_SHAPE";
    static final String RESULT_URI = "RESULT_URI";

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * A null intent gives an ActivityResult whose getUri() is null in this stub, unlike the
     * library, which returns null itself.
     */
    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult(data == null ? null : (Uri) data.getParcelableExtra(RESULT_URI));
    }

    public static class ActivityBuilder {

        private CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;

        /**
         * Ignores its argument in this stub, unlike the library, which shows the guidelines as
         * asked; the title, colour and button setters here ignore theirs too.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            return this;
        }

        public ActivityBuilder setBackgroundColor(int color) {
            return this;
        }

        public ActivityBuilder setActivityMenuIconColor(int color) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
            cropShape = shape;
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(CROP_SHAPE, cropShape.name());
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
