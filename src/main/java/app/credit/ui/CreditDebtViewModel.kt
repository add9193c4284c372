/*
 * Carries the debt text, status flags, and the pay and recheck callbacks.
 */
package app.credit.ui

data class CreditDebtViewModel(
    val debt: String,
    val hasDebt: Boolean,
    val isChecking: Boolean,
    val requested: Boolean,
    val onPayDebt: () -> Unit,
    val onCheckAgain: () -> Unit
)
