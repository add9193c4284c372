/*
 * Ignores the keyboard action receiver and calls moveFocus on the FocusMover it holds.
 */
package app.account.ui

import focus.FocusMover
import layout.KeyboardActionReceiver

class ModifierSetup(private val textFieldState: FocusMover) : Function1<KeyboardActionReceiver, Unit> {
    override fun invoke(receiver: KeyboardActionReceiver) {
        textFieldState.moveFocus(6)
    }
}
