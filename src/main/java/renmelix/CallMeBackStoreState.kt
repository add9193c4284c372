package renmelix

import app.renmelix.CallMeBackRequest
import optional.Empty
import optional.Optional
import redux.State

/**
 * Defaults describe the idle store: nothing requested or shown, no requests today, no quota
 * warning.
 */
data class CallMeBackStoreState(
  val requestingInfo: Optional<CallMeBackRequestingInfo> = Empty,
  val receivedCallMeBackShowingState: Optional<ReceivedCallMeBackShowingState> =
    Empty,
  val previousRequestsToday: List<CallMeBackRequest> = listOf(),
  val quotaWarnerState: Optional<CallMeBackQuotaWarnerState> = Empty
) : State
