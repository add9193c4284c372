package app.lock.ui

import app.ui.common.StateListener

/**
 * Sealed, so a when over page states must handle every variant; adding one breaks each
 * non-exhaustive when.
 */
sealed interface PasscodeLockState: StateListener {

    data class LockPageUIModel(
        val padText: String,
        val selectionStart: Int = 0,
        val selectionEnd: Int = 0,
        val useFingerPrint: Boolean = true
    ): PasscodeLockState

    data class CreatePasscodePageUIModel(val passcode: String, val error: String?): PasscodeLockState
    data class ConfirmPasscodePageUIModel(val passcode: String, val error: String?): PasscodeLockState

    data class LockPageTooManyTriesUIModel(val totalTime: Long, val remainingTime: Long): PasscodeLockState

}
