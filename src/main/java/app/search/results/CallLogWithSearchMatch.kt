package app.search.results

import app.calllog.model.CallLogEntry
import optional.Optional

data class CallLogWithSearchMatch(
    val value: CallLogEntry,
    val phoneNumberMatch: Optional<SearchMatch>,
    val contactNameMatch: Optional<SearchMatch>
) {

    fun score(): Float {
        // Phone number matches count twice as much as contact name matches.
        var score = 0f
        // A missing match adds 0. For example, phone 1.5 and name 3 give 2 × 1.5 + 3 = 6.
        score += 2 * phoneNumberMatch.map { it.score() }.getOrDefault(0f)
        score += 1 * contactNameMatch.map { it.score() }.getOrDefault(0f)

        return score
    }
}
