/*
 * Screen states for the passcode lock. The interface is sealed, so a when over the states must
 * cover all four, and each state is also a StateListener.
 */
package app.lock.ui

import app.ui.common.StateListener

sealed interface PasscodeLockState: StateListener {

    /**
     * Selection defaults to 0..0, and fingerprint use defaults to on.
     */
    data class LockPageModel(
        val passcode: String,
        val selectionStart: Int = 0,
        val selectionEnd: Int = 0,
        val useFingerPrint: Boolean = true
    ): PasscodeLockState

    data class CreatePasscodeModel(val passcode: String, val error: String?): PasscodeLockState
    data class ConfirmPasscodeModel(val passcode: String, val error: String?): PasscodeLockState

    data class LockTooManyTriesModel(val totalTime: Long, val remainingTime: Long): PasscodeLockState

}
