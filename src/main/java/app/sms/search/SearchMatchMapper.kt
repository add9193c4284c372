/*
 * Turns a regex match into a SearchMatch for one item; the end is inclusive.
 */
package app.sms.search

class SearchMatchMapper(val itemIndex: Int) : (MatchResult) -> SearchMatch {
    override fun invoke(match: MatchResult): SearchMatch {
        val start = match.range.first
        val end = match.range.last
        return SearchMatch(itemIndex, start, end)
    }
}
