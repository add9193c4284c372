/*
 * Records one run of a graph goal: its interaction log, the run method if known, the result, and
 * device and app details.
 */
package app.ussd

import optional.Optional
import result.Result

data class UssdSession(
  val id: String,
  val graphId: String,
  val goalId: String,
  val graphVersion: Int,
  val interactions: List<Interaction>,

  val runMethod: Optional<RunMethod>,

  val result: Result<RunUssdFailure, RunUssdSuccess>,

  val deviceId: String?,
  val accountId: String?,

  val appVersion: String?,
  val osVersion: String?,
  val deviceModel: String?,
  val analyticsSessionId: String?
) {
  /**
   * Both bounds are 0 when no interactions were logged.
   */
  val earliestTimestamp: Long get() = interactions.minByOrNull { it.timestamp }?.timestamp ?: 0L
  val latestTimestamp: Long get() = interactions.maxByOrNull { it.timestamp }?.timestamp ?: 0L
}
