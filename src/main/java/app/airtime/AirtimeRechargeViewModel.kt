/*
 * Immutable snapshot of the recharge form that the screen reads and never changes.
 */
package app.airtime

import airtime.flow.RechargeRecipient

data class AirtimeRechargeViewModel(val rechargeFor: RechargeRecipient, val phoneNumber: String, val amount: String, val phoneNumberError: String?, val amountError: String?, val isRecharging: Boolean)
