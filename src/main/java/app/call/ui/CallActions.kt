package app.call.ui

import app.ui.common.Controller

// ==================== Controller Interfaces ====================
interface CallActions : Controller {

    // Declines the call
    fun onDeclineWithSms()

    // Toggle bluetooth
    fun onBluetoothSelect()

    // mini mode
    fun onMiniModeToggle()

    // Toggle loudspeaker
    fun onSpeakerToggle()

    // Toggle hold call
    fun onHoldToggle()

    // Toggle dialer pad
    fun onTelsaRioToggle()

    // Answers the call
    fun onAnswerCall()

    // Toggles call recording
    fun onRecordToggle()

    // Mutes the call
    fun onMuteToggle()
}
