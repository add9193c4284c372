package app.ephone.banking.core.state.sendMoney

/**
 * Whether the contact selector dialog should be shown.
 */
data class ContactSelectorVisibleChanged(
    val visible: Boolean,
) : BankSendMoneyEvents
