/*
 * Declares the call-screen actions a controller handles, beyond those inherited from Controller,
 * ChildBalanceEventSource and RecordController.
 */
package app.call.ui

import app.ui.common.Controller

interface CallController: Controller, ChildBalanceEventSource, RecordController {
    fun onToggleMute()
    fun onToggleLoudSpeaker()
    fun onEndOngoingCall()
    fun onBluetoothClicked()
    fun onDialerPadKeyClicked(key: String)
    fun onToggleDialerPadExpanded()
    fun onToggleHold()
}
