/*
 * A balance reading kept in state, either prepaid or postpaid. Each variant carries the SIM it
 * came from and the time it was recorded, so readers can use those two shared fields without
 * checking the variant.
 */
package app.ephone.telecom.balance.state

import optional.Optional
import kotlinx.datetime.Instant
import app.telecom.sim.SimSubscription

sealed interface BalanceRequestResult {
    val requestedAt: Instant
    val withSimSubscription: Optional<SimSubscription>

    /**
     * expiresOn is nullable and is copied unchanged from the incoming success result.
     */
    data class PrepaidBalanceRequestResult(
        val balance: Float,
        val currency: String,
        val expiresOn: Instant?,
        override val withSimSubscription: Optional<SimSubscription>,
        override val requestedAt: Instant,
    ) : BalanceRequestResult

    /**
     * All three amounts share the single currency field.
     */
    data class PostpaidBalanceRequestResult(
        val unpaidAmount: Float,
        val unbilledAmount: Float,
        val availableCreditAmount: Float,
        val currency: String,
        override val withSimSubscription: Optional<SimSubscription>,
        override val requestedAt: Instant,
    ) : BalanceRequestResult
}
