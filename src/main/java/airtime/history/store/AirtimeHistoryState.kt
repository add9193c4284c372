/*
 * Immutable redux state for an account's airtime history; the default instance reports a failed
 * load with no entries.
 */
package airtime.history.store

import airtime2.AirtimeEntry
import redux.State

data class AirtimeHistoryState(
    val accountId: String = "",
    val isLoading: Boolean = false,
    val hasLoadFailed: Boolean = true,
    val history: List<AirtimeEntry> = emptyList(),
) : State
