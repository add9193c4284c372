// Stand-in for the ImagePicker library (not served): builds the system's camera or gallery intent that the app launches.
// Cropping is left to the caller; the aspect ratio is kept as an extra.
package com.github.dhaval2404.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

public final class ImagePicker {
    private ImagePicker() {
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private boolean cameraOnly;
        private float cropX;
        private float cropY;

        public Builder cameraOnly() {
            cameraOnly = true;
            return this;
        }

        public Builder galleryOnly() {
            cameraOnly = false;
            return this;
        }

        public Builder crop(float x, float y) {
            cropX = x;
            cropY = y;
            return this;
        }

        public Intent createIntent() {
            Intent intent = cameraOnly ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE) : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (cropX > 0 && cropY > 0) {
                intent.putExtra("aspectX", cropX).putExtra("aspectY", cropY);
            }
            return intent;
        }
    }
}
