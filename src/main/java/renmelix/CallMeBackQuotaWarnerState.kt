/*
 * Counts used to warn about call-me-back requests: requests already made today and the quota left.
 */
package renmelix

data class CallMeBackQuotaWarnerState(
  val previousRequestsTodayCount: Int,
  val remainingQuota: Int
)
