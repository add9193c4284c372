package airtime.presenters

import airtime.flow2.PromoRewardShowingState
import optional.Loaded
import optional.Optional

/**
 * The reward dialog's state while one is showing, null otherwise.
 */
fun Optional<PromoRewardShowingState>.isShowing(): PromoRewardShowingState? =
    (this as? Loaded<PromoRewardShowingState>)?.value
