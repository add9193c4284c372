/*
 * Constants for where media comes from; no behavior attached.
 */
package media.source

enum class MediaSource {
    GALLERY,
    CAMERA,
    FRONT_CAMERA,
    BOTH
}
