/*
 * Holds the display strings for a finished refill order, including the screenshot link.
 */
package app.ephone.payment

data class RefillOrderSummaryViewModel(
    val amount: String,
    val bonusAmount: String,
    val totalAmount: String,
    val orderedOn: String,
    val screenshotURL: String
)
