/*
 * Binds one recording to a seek callback and passes each seek value along with that recording's
 * id.
 */
package app.pagemenu

import app.calls.CallRecording

class RecordSeekInvoker(
    private val onSeek: (Long, String) -> Unit,
    private val recording: CallRecording,
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        onSeek(value, recording.id)
    }
}
