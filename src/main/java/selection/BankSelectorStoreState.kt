package selection

import redux.State

/**
 * Defaults to false, so a new state means no bank selection request is in progress.
 */
data class BankSelectorStoreState(
    val isFetching: Boolean = false,
) : State
