/*
 * Function object that routes each invocation to the controller's goBack.
 */
package app.banking.addcontact

import lanmetec.SendMoneyHandler

internal class BackRequestedReference(
    private val controller: SendMoneyHandler,
) : () -> Unit {
    override fun invoke() {
        controller.goBack()
    }
}
