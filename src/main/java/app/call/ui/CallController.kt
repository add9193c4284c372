package app.call.ui

import app.ui.common.Controller

/**
 * One handler per call-screen action; the function wrappers forward to these.
 */
interface CallController: Controller, ChildBalanceEventSource {
    fun onMuteClicked()
    fun onSpeakerClicked()
    fun onEndCallClicked()
    fun onBluetoothClicked()
    fun onTelsaRioKeyClicked(key: String)
    fun onKeypadClicked()
    fun onToggleHold()
}
