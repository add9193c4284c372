package app.calls.recording

/**
 * Direction of the call a recording was made on. Stored by name in CallRecordingDTO.callDirection.
 */
enum class CallContainerDirection {
    INCOMING,
    OUTGOING,
    INCOMING_REJECTED,
}

/**
 * Reads the stored name back; it must be one written by toCallDirectionDto.
 */
fun String.toCallDirection(): CallContainerDirection = CallContainerDirection.valueOf(this)

fun CallContainerDirection.toCallDirectionDto(): String = name
