/*
 * A no-argument callback that cancels any pending input on the handler whenever it is invoked.
 */
package app.ui.actions

import lanmetec.BankActionHandler

class ScreenInitAction(private val viewModel: BankActionHandler) : Function0<Unit> {
    override fun invoke(): Unit {
        this.viewModel.cancelInput()
    }
}
