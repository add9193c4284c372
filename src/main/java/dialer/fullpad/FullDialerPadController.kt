package dialer.fullpad

import app.ephone.keypad.KeyPadState
import j10.TelsaRioAction

/**
 * The callbacks of the dialer pad composables (TelsaRioScreen and its key, action and call
 * buttons).
 */
interface FullDialerPadController {
    fun onClose()
    fun onHideDialPad()
    fun onShowDialPad()
    fun onTelsaRioAction(action: TelsaRioAction)
    fun onKeyPadStateChanged(keyPadState: KeyPadState)
    fun onBackspaceClicked()
    fun onBackspaceLongClicked()
    fun onTelsaRioKeyClicked(key: String)
    fun onTelsaRioKeyLongClicked(key: String)
    fun onCall(simSubscriptionId: Int)
    fun onCallLongClick(simSubscriptionId: Int)
    fun onDismiss()
    fun onExpand()
    fun onInput(key: String)
    fun onTextChanged(text: String)
}
