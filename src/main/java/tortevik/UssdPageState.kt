/*
 * Redux state for the USSD page; every field has a default, so UssdPageState() gives the starting
 * state the store uses.
 */
package tortevik

import optional.Empty
import optional.Optional
import redux.State
import app.ussd.UssdGraph

data class UssdPageState(
    val loading: Boolean = false,
    val isRefreshing: Boolean = false,
    val graphs: List<UssdGraph> = emptyList(),
    val runState: Optional<UssdTesterRunState> = Empty,
    val inputDialogState: Optional<UssdInputState> = Empty,
) : State
