/*
 * Models a payment as Pending, Verified with the instant it passed, or Declined with the instant
 * and a text reason.
 */
package airtime2

import kotlinx.datetime.Instant

sealed interface PaymentStatus {
    object Pending : PaymentStatus
    data class Verified(
        val verifiedAt: Instant,
    ) : PaymentStatus
    data class Declined(
        val declinedAt: Instant,
        val reason: kotlin.String,
    ) : PaymentStatus
}
