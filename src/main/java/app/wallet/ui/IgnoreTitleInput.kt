/*
 * A shared (String) -> Unit that discards its argument. ChangePinDialog passes it to stateInput
 * for the current PIN.
 */
package app.wallet.ui

internal object IgnoreTitleInput : (String) -> Unit {

    override fun invoke(p1: String) {
    }
}
