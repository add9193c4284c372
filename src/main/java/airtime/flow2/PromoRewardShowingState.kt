/*
 * Immutable holder for a single Double reward amount, with data-class equality.
 */
package airtime.flow2

data class PromoRewardShowingState(
    val rewardAmount: Double,
)
