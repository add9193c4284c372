/*
 * Callback that forwards each invocation to the handler's sendMoney.
 */
package app.banking.addcontact

import lanmetec.SendMoneyHandler

class OnSendRequestedFunction(
    private val handler: SendMoneyHandler
) : () -> Unit by handler::sendMoney
