/*
 * Holds the airtime purchase state as an immutable data class: bank config, tab, chosen recharge,
 * amount, separate numbers and errors for self and others, and mode flags.
 */
package app.airtime.ui2

import app.bank.ussd.BankError
import app.ephone.banking.core.domain.models.BankAirtimeRecharge
import app.ephone.banking.core.domain.models.BankConfig
import app.ui.common.StateListener

data class BuyAirtimePageModel(
    val config: BankConfig?,
    val currentTab: Int,
    val selectedAirtimeConfig: BankAirtimeRecharge?,
    val amount: String,
    val selfPhoneNumber: String,
    val othersPhoneNumber: String,
    val selfError: BankError?,
    val othersError: BankError?,
    val isBuying: Boolean,
    val isInPhoneSelectionMode: Boolean,
    val isAirtimeForSelfSupported: Boolean,
) : StateListener
