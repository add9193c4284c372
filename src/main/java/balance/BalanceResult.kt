/*
 * Models the outcome of a balance request: separate postpaid amounts, a single prepaid amount with
 * an optional expiry, or no balance at all.
 */
package balance

import optional.Optional
import kotlinx.datetime.Instant
import app.telecom.sim.SimSubscription

sealed class BalanceResult {
    /**
     * Postpaid results carry three separate amounts in one currency rather than a single balance
     * figure.
     */
    data class SuccessPostpaid(
        val unpaidAmount: Float,
        val unbilledAmount: Float,
        val availableCreditAmount: Float,
        val currency: String,
        val withSimSubscription: Optional<SimSubscription>,
    ) : BalanceResult()
    data class Success(
        val amount: Float,
        val currency: String,
        val expiresOn: Instant?,
        val withSimSubscription: Optional<SimSubscription>,
    ) : BalanceResult()
    object NoBalance : BalanceResult()
}
