/*
 * The state for the amount step: the typed text, an optional error and an optional bonus total.
 */
package app.ephone.payment

data class RefillRequestAmountInputViewModel(
    val amount: String,
    val amountError: String?,
    val amountWithBonus: Double?
) : RefillModel
