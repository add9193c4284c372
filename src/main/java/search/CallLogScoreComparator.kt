/*
 * Sorts call-log search results by score, highest first, by comparing the arguments in reverse.
 */
package search

import app.search.results.CallLogWithSearchMatch

class CallLogScoreComparator : Comparator<CallLogWithSearchMatch> {
    override fun compare(o1: CallLogWithSearchMatch, o2: CallLogWithSearchMatch): Int =
        compareValues(o2.score(), o1.score())
}
