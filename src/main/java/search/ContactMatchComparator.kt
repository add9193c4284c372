/*
 * Sorts contact search results by score, highest first, by comparing the arguments in reverse.
 */
package search

import app.search.results.ContactWithSearchMatch

class ContactMatchComparator : Comparator<ContactWithSearchMatch> {
    override fun compare(o1: ContactWithSearchMatch, o2: ContactWithSearchMatch): Int =
        compareValues(o2.score(), o1.score())
}
