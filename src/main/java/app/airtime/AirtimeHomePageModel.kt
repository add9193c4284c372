package app.airtime

import app.ui.common.StateListener

/**
 * The airtime home page: the balance card, the recharge form, whether the refill confirmation
 * dialog is open and whether the phone selector replaces the page.
 */
data class AirtimeHomePageModel(
    val airtimeBalanceViewModel: AirtimeBalanceViewModel,
    val airtimeRechargeViewModel: AirtimeRechargeViewModel,
    val isShowingConfirmationDialog: Boolean,
    val isSelectingPhone: Boolean,
) : StateListener

/**
 * The balance as shown, already turned into text.
 */
data class AirtimeBalanceViewModel(val balance: String)
