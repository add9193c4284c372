package renmelix

import app.renmelix.RenmeLixMessage

/**
 * Wrapped in Optional by the store state; Empty means nothing is shown.
 */
data class ReceivedRenmeLixShowingState(
  val renmeLixMessage: RenmeLixMessage
)
