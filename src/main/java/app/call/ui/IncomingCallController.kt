package app.call.ui

import app.ui.common.Controller

// ==================== Controller Interface ====================
interface IncomingCallController : Controller, DeclineSmsController {
    // Answers the call
    fun onAnswerClick()
    // Declines the call
    fun onDeclineClick()
}
