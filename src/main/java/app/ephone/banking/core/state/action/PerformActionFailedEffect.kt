/*
 * Reports a cancelled action by sending PerformActionFailed with BankError.Cancelled to the
 * listener.
 */
package app.ephone.banking.core.state.action

import app.bank.ussd.BankError

fun performActionFailedEffect(listener: (BankActionEvents) -> Unit) {
    listener(BankActionEvents.PerformActionFailed(BankError.Cancelled))}
