/*
 * Contract for the lock screen's user input, implemented by LockPageActionDispatcher, including
 * the too-many-tries countdown callbacks.
 */
package lock.passcode

import app.ui.common.Controller

interface LockPageActions : Controller {
    fun onCountDownEnded()
    fun onKeyPressed(key: String)
    fun onBiometricPressed()
    fun onBackspace()
    fun clearText()
    fun onBackPressed()
    fun onTextChanged(text: String)
    fun onCheckRemainingTime()
}
