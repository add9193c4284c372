/*
 * Redux state recording whether the user is selecting, false by default.
 */
package tordatro

import redux.State

data class SimSubscriptionSelectionState(
    val isUserSelecting: Boolean = false,
) : State
