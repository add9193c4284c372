/*
 * Groups three Boolean flags, all false by default, with nine action callbacks whose defaults do
 * nothing, so a caller sets only the ones it needs.
 */
package app.contact.detail

data class ContactActionsModel(
    val isExpanded: Boolean = false,
    val isCallMeBackRequesting: Boolean = false,
    val isBalanceTransferring: Boolean = false,
    val onCall: () -> Unit = {},
    val onSms: () -> Unit = {},
    val onShare: (ShareFormat) -> Unit = {},
    val onToggleExpand: () -> Unit = {},
    val onSendCallMeBack: () -> Unit = {},
    val onSendPackage: () -> Unit = {},
    val onTransferBalance: () -> Unit = {},
    val onDelete: () -> Unit = {},
    val onCopy: () -> Unit = {},
)
