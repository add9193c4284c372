/*
 * Immutable record of one refill order's amount, approval status and date, usable as a history
 * item.
 */
package refill

import approval.ApprovalStatus

data class RefillOrderHistoryItemViewModel(
    val amount: String,
    val status: ApprovalStatus,
    val date: String
) : HistoryItem
