package dialer.fullpad

import app.ephone.keypad.KeyPadState
import j10.DialerAction

/**
 * What the full dialer pad screen asks of its store: key input, calls, actions, search and the
 * screen's expand and collapse.
 */
interface FullDialerPadViewController {
    fun onKeyPadStateChanged(keyPadState: KeyPadState)
    fun onDismiss()
    fun onInput(key: String)
    fun onCall(simSubscriptionId: Int?)
    fun onActionSelected(action: DialerAction)
    fun onSearchClicked()
    fun onPhoneNumberClick(id: String)
    fun onAddCall()
    fun onCollapse()
    fun onExpand()
    fun onCallLogCallButtonClicked(phoneNumber: String)
    fun onEditModeToggle()
    fun onContactCallButtonClicked(phoneNumber: String)
    fun onTextChanged(key: String)
    fun onContactClick(id: String)
    fun onBack()
}
