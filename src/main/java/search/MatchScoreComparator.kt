/*
 * Sorts SMS thread search matches by date in descending order, comparing the arguments reversed.
 */
package search

import app.search.results.SmsThreadSearchMatch

class MatchScoreComparator : Comparator<SmsThreadSearchMatch> {
    override fun compare(o1: SmsThreadSearchMatch, o2: SmsThreadSearchMatch): Int =
        compareValues(o2.date, o1.date)
}
