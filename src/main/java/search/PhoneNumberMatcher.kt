/*
 * Finds a query inside a phone number in up to three passes and stops at the first that hits: the
 * raw number, then its digits only, then prefix variants, which are tried only when both the query
 * and the number fit localPhonePattern. Offsets always refer to positions in the original number
 * string and are inclusive at both ends. It returns null when no pass hits.
 */
package search

import app.search.results.SearchMatch

object PhoneNumberMatcher {
    /**
     * Matches every character except ASCII 0-9, the same set that digitIndexInNumber counts, so
     * digit positions in the stripped and original numbers line up.
     */
    val nonDigitPattern = Regex("[^0-9]")
    /**
     * Accepts an optional '+', then 251, an optional 0 and 9, or else 09 or 9, followed by one or
     * more digits captured as group 2. A string with any other character fails.
     */
    val localPhonePattern = Regex("^(\\+?2510?9|09|9)([0-9]+)$")

    fun matchPhoneNumber(number: String, regex: Regex): SearchMatch? {
        val directMatch = regex.find(number)
        if (directMatch != null) {
            return SearchMatch(
                matched = number,
                matchStartsAt = directMatch.range.first,
                matchEndsAt = directMatch.range.last,
            )
        }

        // The second pass strips non-digits, e.g. "09 11-22" becomes "091122". Offsets from this
        // pass are mapped back onto the stored number.
        val numberDigitsOnly = nonDigitPattern.replace(number, "")
        val directMatchOnDigitsOnly = regex.find(numberDigitsOnly)
        if (directMatchOnDigitsOnly != null) {
            return SearchMatch(
                matched = number,
                matchStartsAt = digitIndexInNumber(number, directMatchOnDigitsOnly.range.first),
                matchEndsAt = digitIndexInNumber(number, directMatchOnDigitsOnly.range.last),
            )
        }

        // For the literal regexes built by the search classes, toString gives the lowercased query
        // text. It must be a prefix plus digits only, so a query with spaces or dashes ends the
        // search here.
        val regexValue = regex.toString()
        val localPhoneMatch = localPhonePattern.matchEntire(regexValue)
        if (localPhoneMatch != null) {
            val phoneNumber = localPhoneMatch.groupValues[2]
            // The number's digits must fit the same pattern before the query's group 2 is retried
            // after each prefix in list order. For example, query "0911223344" gives group 2
            // "11223344". For the number "+251 911 223 344", whose digits are "251911223344", the
            // prefix "2519" hits digits 0..11, which map to 1..15.
            val searchNumberMatch = localPhonePattern.matchEntire(numberDigitsOnly)
            if (searchNumberMatch != null) {
                val searchPrefixChoices = listOf(
                    "+2519",
                    "+25109",
                    "2519",
                    "25109",
                    "09",
                    "9",
                )
                // Retry the query's local digits with each prefix form against the number's digits
                val searchHits = ArrayList<SearchMatch>().apply {
                    for (searchPrefix in searchPrefixChoices) {
                        val searchRegex = Regex.fromLiteral("$searchPrefix$phoneNumber")
                        val match = searchRegex.find(numberDigitsOnly)
                        if (match != null) {
                            add(
                                SearchMatch(
                                    matched = number,
                                    matchStartsAt = digitIndexInNumber(number, match.range.first),
                                    matchEndsAt = digitIndexInNumber(number, match.range.last),
                                ),
                            )
                        }
                    }
                }
                return searchHits.firstOrNull()
            }
        }

        return null
    }

    /**
     * Returns the string index of the digitIndex-th ASCII digit, counting from 0. If the number
     * has fewer digits, it returns the last index, which is -1 for an empty number.
     */
    private fun digitIndexInNumber(number: String, digitIndex: Int): Int {
        var seen = -1
        for (i in number.indices) {
            if (number[i] in '0'..'9') {
                seen++
                if (seen == digitIndex) return i
            }
        }
        return number.length - 1
    }
}
