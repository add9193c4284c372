/*
 * Scores a match as its inclusive length divided by its start index, with a floor of 1 on the
 * start, since the string length cancels out.
 */
package app.search.results

data class SearchMatch(
    val matched: String,
    val matchStartsAt: Int,
    val matchEndsAt: Int
) {

    fun score(): Float {
        // The end index is inclusive, so 2..4 spans 3 characters.
        val matchedLength = ((matchEndsAt + 1) - matchStartsAt).toFloat()

        val frequencyScore =  matchedLength / matched.length
        val proximityScore = matched.length / matchStartsAt.coerceAtLeast(1).toFloat()

        return (frequencyScore * proximityScore)
    }
}
