/*
 * Lets the keyboard action call the listener's onContinue, ignoring the action scope.
 */
package app.ephone.payment

import androidx.compose.foundation.text.KeyboardActionScope

class ContinueAdapter(
    private val listener: RefillAmountListener
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        listener.onContinue()
    }
}
