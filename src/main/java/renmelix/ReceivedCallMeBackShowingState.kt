package renmelix

import app.renmelix.CallMeBackMessage

/**
 * Wrapped in Optional by the store state; Empty means nothing is shown.
 */
data class ReceivedCallMeBackShowingState(
  val callMeBackMessage: CallMeBackMessage
)
