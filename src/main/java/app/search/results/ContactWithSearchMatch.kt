package app.search.results

import contacts.Contact
import optional.Optional

data class ContactWithSearchMatch(
    val value: Contact,
    val nameMatches: List<SearchMatch>,
    val phoneMatch: Optional<SearchMatch>,
    val emailMatch: Optional<SearchMatch>,
    val addressMatch: Optional<SearchMatch>
) {

    fun score(): Float {
        // The best name match counts three times; the other matches are added as they are.
        var score = 0f
        // A contact matched only by phone, email or address has no name matches: its name adds 0.
        score += 3 * (nameMatches.map { it.score() }.maxOrNull() ?: 0f)
        // Each missing optional match adds 0 to the score.
        score += phoneMatch.map { it.score() }.getOrDefault(0f)
        score += emailMatch.map { it.score() }.getOrDefault(0f)
        score += addressMatch.map { it.score() }.getOrDefault(0f)

        return score
    }
}
