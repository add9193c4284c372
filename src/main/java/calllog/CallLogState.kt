/*
 * Screen state for the call log: loading, refreshing and selecting flags plus call log lists
 * grouped under string keys, with value equality and a short debug string.
 */
package calllog

class CallLogState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isSelecting: Boolean,
    val callLogs: Map<String, List<CallLogViewModel>>,
) {
    /**
     * Keeps all three flags and swaps in the given map, which is stored as passed, not copied.
     */
    fun withCallLogs(callLogs: Map<String, List<CallLogViewModel>>) = CallLogState(
        isLoading = isLoading,
        isRefreshing = isRefreshing,
        isSelecting = isSelecting,
        callLogs = callLogs
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallLogState) return false

        if (isLoading != other.isLoading) return false
        if (isRefreshing != other.isRefreshing) return false
        if (isSelecting != other.isSelecting) return false
        if (callLogs != other.callLogs) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares. With all flags true the steps go 1, 32,
     * 993, then 30783 plus the map's hash.
     */
    override fun hashCode(): Int {
        var result = if (isLoading) 1 else 0
        result = 31 * result + (if (isRefreshing) 1 else 0)
        result = 31 * result + (if (isSelecting) 1 else 0)
        result = 31 * result + callLogs.hashCode()
        return result
    }

    override fun toString(): String {
        // logs shows the number of groups (map keys), not the number of entries.
        return "loading:${isLoading}|refreshing:${isRefreshing}|selecting:${isSelecting}|logs:${callLogs.size}"
    }
}
