package app.ephone.banking.core.state.sendMoney

/**
 * Close/dismiss the add-bank-account-to-contact dialog.
 */
object HideDialogRequested : BankSendMoneyEvents
