/*
 * Binds one recording to a callback and passes that recording's id when invoked.
 */
package app.pagemenu

import app.calls.CallRecording

class RecordIdActionInvoker(
    private val onClick: (String) -> Unit,
    private val recording: CallRecording,
) : () -> Unit {
    override fun invoke() {
        onClick(recording.id)
    }
}
