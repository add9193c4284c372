/*
 * Passes the recording's file path to onValue when invoked.
 */
package app.pagemenu

import app.calls.CallRecording

class PassStringAction(val onValue: (String) -> Unit, val source: CallRecording) : () -> Unit {
    override fun invoke() {
        val s = source.filePath
        onValue.invoke(s)
    }
}
