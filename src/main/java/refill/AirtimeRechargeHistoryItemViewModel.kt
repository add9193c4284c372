/*
 * Holds the three display strings that one airtime recharge card renders.
 */
package refill

data class AirtimeRechargeHistoryItemViewModel(
    val amount: String,
    val toNumber: String,
    val date: String
): HistoryItem
