/*
 * Contract for the passcode-creation keypad, implemented by CreatePasscodeActionDispatcher.
 */
package lock.passcode

import app.ui.common.Controller

interface CreatePasscodeActions : Controller {
    fun onKeyPressed(key: String)
    fun setPasscode(passcode: String)
    fun onBackspace()
    fun clearText()
    fun reset()
}
