/*
 * Callback that receives the record button's clicks.
 */
package app.call.ui

interface RecordController {
    fun onRecordButtonClicked()
}
