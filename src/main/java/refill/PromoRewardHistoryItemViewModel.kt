/*
 * Display strings for one promo reward card, typed as a HistoryItem.
 */
package refill

data class PromoRewardHistoryItemViewModel(
    val amount: String,
    val promoCode: String,
    val date: String
): HistoryItem
