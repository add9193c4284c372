package app.call.ui

import app.ui.common.Controller

// ==================== Controller Interface ====================
interface IncomingCallController : Controller, DeclineSmsController {
    // Answers the call
    fun onAcceptCall()
    // Declines the call
    fun onRejectCall()
}
