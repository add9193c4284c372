package app.call.ui

/**
 * The incoming-call screen's name for its decline-with-SMS replies.
 */
typealias DeclineWithSmsState = DeclineWithSmsViewModel
