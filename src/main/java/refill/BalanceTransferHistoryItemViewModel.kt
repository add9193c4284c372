/*
 * Display strings for one transfer card; isTransferOut picks its title, colour and label.
 */
package refill

data class BalanceTransferHistoryItemViewModel(
    val isTransferOut: Boolean,
    val amount: String,
    val toNumber: String,
    val date: String
): HistoryItem
