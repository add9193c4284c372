/*
 * Holds one call recording's metadata and file path as plain values, with contact name and photo
 * optional.
 */
package callrecording

data class CallRecordingDTO(
    val id: String,
    val contactPhoneNumber: String,
    val contactName: String?,
    val contactPhotoURI: String?,
    val durationMillis: Long,
    val callDirection: String,
    val dateISO: String,
    val filePath: String,
    val deleted: Boolean,
)
