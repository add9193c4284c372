package app.airtime

import airtime.flow.RechargeRecipient
import app.ui.common.Controller

/**
 * Callbacks of the airtime home page: the recharge form, the phone selector, the balance transfer
 * and the refill dialog. callbacks.AirtimeHomeCallbacks sends them to the home page stores.
 */
interface AirtimeHomeCallbacks : Controller {
    fun onAmountChanged(amount: String)

    fun onRechargeMeRequested()

    fun onRechargeOtherRequested()

    fun onRechargeForChanged(recipient: RechargeRecipient)

    fun onPhoneNumberChanged(phoneNumber: String)

    fun onPhoneSelectOpened()

    fun onPhoneSelectClosed()

    fun onOpenBalanceTransfer()

    fun onRefillDialogOpened()

    fun onRefillDialogDismissed()

    fun onRefillCalled()
}
