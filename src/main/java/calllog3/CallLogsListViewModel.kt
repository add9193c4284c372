/*
 * Holds list screen flags and call logs grouped into lists by a string key.
 */
package calllog3

internal data class CallLogsListViewModel(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isOnSelectionMode: Boolean = false,
    val callLogs: Map<String, List<CallLogViewModel>>
)
