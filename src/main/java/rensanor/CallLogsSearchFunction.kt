/*
 * Filters call log entries against a search query and pairs each kept entry with its match data,
 * using the store's call log helper when the query is non-empty.
 */
package rensanor

import app.calllog.model.CallLogEntry
import optional.Empty
import app.search.results.CallLogWithSearchMatch
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore

class CallLogsSearchFunction(
    private val store: PhoneSelectorStore
) {
    suspend operator fun invoke(
        query: String,
        callLogs: List<CallLogEntry>
    ) : List<CallLogWithSearchMatch> {
        // An empty query keeps every entry in input order, with both match fields set to
        // Empty.IdleState.
        val callLogsWithSearchMatch: MutableList<CallLogWithSearchMatch> = if (query == "") {
            ArrayList<CallLogWithSearchMatch>(callLogs.size).apply {
                callLogs.forEach { callLog ->
                    this.add(
                        CallLogWithSearchMatch(
                            callLog,
                            Empty.IdleState,
                            Empty.IdleState
                        )
                    )
                }
            }
        } else {
            val helper = store.callLogHelper
            ArrayList<CallLogWithSearchMatch>().apply {
                // A helper result is kept only when score() is above 0f, so a result scoring
                // exactly 0f drops that entry.
                helper.searchCallLogs(
                    query,
                    callLogs,
                ).forEach { callLogWithSearchMatch ->
                    if (callLogWithSearchMatch.score() > 0f) {
                        this.add(callLogWithSearchMatch)
                    }
                }
            }
        }
        return callLogsWithSearchMatch
    }
}
