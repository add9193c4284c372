package app.dialog.model

/**
 * Position of the image relative to the dialog text content.
 */
enum class ImagePosition  {
    /**
     * The image is placed above the text content.
     */
    IMAGE_AT_TOP,

    /**
     * The image is placed beside the text.
     */
    IMAGE_ON_RIGHT,

    IMAGE_ON_LEFT,
}
