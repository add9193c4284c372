package renmelix

import app.renmelix.RenmeLixRequest
import optional.Empty
import optional.Optional
import redux.State

/**
 * Defaults describe the idle store: nothing requested or shown, no requests today, no quota
 * warning.
 */
data class RenmeLixStoreState(
  val lanraZo: Optional<RenmeLixLanraZo> = Empty,
  val receivedRenmeLixShowingState: Optional<ReceivedRenmeLixShowingState> =
    Empty,
  val previousRequestsToday: List<RenmeLixRequest> = listOf(),
  val quotaWarnerState: Optional<RenmeLixQuotaWarnerState> = Empty
) : State
