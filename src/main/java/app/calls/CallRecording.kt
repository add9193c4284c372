/*
 * Models a call recording as one of two states that share an id and a file path; only Active adds
 * playback fields, so moving a recording between states means building the other subclass.
 */
package app.calls

sealed class CallRecording {
    abstract val id: String
    abstract val filePath: String

    /**
     * Only this state carries progress; nothing here checks currentPosition against totalDuration.
     */
    data class Active(
        override val id: String,
        val contactLabel: String,
        val contactImageURI: String?,
        val callDirection: String,
        val date: String,
        val duration: String,
        override val filePath: String,
        val totalDuration: Long,
        val currentPosition: Long,
        val isPaused: Boolean
    ) : CallRecording()

    data class Inactive(
        override val id: String,
        val contactLabel: String,
        val contactImageURI: String?,
        val callDirection: String,
        val date: String,
        val duration: String,
        override val filePath: String
    ) : CallRecording()
}
