/*
 * Matches a query against each call-log entry's phone number and contact name, and returns every
 * entry, matched or not, ordered by score. The query is lowercased and used as a literal pattern,
 * so characters such as '+' or '.' match themselves. The phone number goes to PhoneNumberMatcher,
 * and the name is searched here.
 */
package search

import app.calllog.model.CallLogEntry
import app.search.results.CallLogWithSearchMatch
import app.search.results.SearchMatch
import optional.toOptional

class CallLogSearch {
    fun searchCallLogs(query: String, callLogs: List<CallLogEntry>): List<CallLogWithSearchMatch> {
        val regex = query.lowercase().toRegex(RegexOption.LITERAL)
        return callLogs.map { callLog ->
            val phoneNumberMatch =
                (
                    PhoneNumberMatcher
                        .matchPhoneNumber(callLog.phoneNumber, regex)
                ).toOptional()
            val nameMatch =
                (
                    callLog.callLogContact?.let {
                        val contactName = it.contactName.orEmpty().lowercase()
                        // Searches the lowercased name but reports the original name. range.last
                        // is inclusive, so an empty query matches at 0 with range 0..-1 and
                        // matchEndsAt becomes -1.
                        regex.find(contactName)?.let { match ->
                            SearchMatch(
                                matched = it.contactName.orEmpty(),
                                matchStartsAt = match.range.first,
                                matchEndsAt = match.range.last,
                            )
                        }
                    }
                ).toOptional()
            CallLogWithSearchMatch(
                value = callLog,
                phoneNumberMatch = phoneNumberMatch,
                contactNameMatch = nameMatch,
            )
        }.sortedWith(CallLogScoreComparator())
    }
}
