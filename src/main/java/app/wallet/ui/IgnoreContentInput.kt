/*
 * A shared (String) -> Unit that discards its argument. ChangePinDialog passes it to stateInput
 * for the new PIN.
 */
package app.wallet.ui

internal object IgnoreContentInput : (String) -> Unit {
    
    override fun invoke(p1: String) {
    }
}
