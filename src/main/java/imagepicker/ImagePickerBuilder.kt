package imagepicker

import android.content.Context
import android.content.Intent
import com.github.dhaval2404.imagepicker.ImagePicker
import media.source.MediaSource

/**
 * The app's picture-picker settings over the ImagePicker library: where the picture comes from and the crop asked
 * for. build() gives the intent to launch.
 */
class ImagePickerBuilder(private val context: Context) {
    var source: MediaSource = MediaSource.BOTH
    var aspectX: Float = 0f
    var aspectY: Float = 0f
    var crop: Boolean = false
    var showCamera: Boolean = false
    var showCrop: Boolean = false

    fun build(): Intent {
        val picker = ImagePicker.with(context)
        if (source == MediaSource.CAMERA || source == MediaSource.FRONT_CAMERA) picker.cameraOnly()
        if (crop || showCrop) picker.crop(aspectX, aspectY)
        return picker.createIntent()
    }
}
