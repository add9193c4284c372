package app.ephone.payment

/**
 * The refill order as the status screens show it, under the name the statuses and the summary
 * use.
 */
typealias RefillOrderSummary = RefillOrderSummaryViewModel
