/*
 * Holds SMS search matches, the current position among them, and their count.
 */
package app.sms.search

data class SmsMessagesSearchResult(
    val matches: List<SearchMatch>,
    val currentIndex: Int
) {
    val matchCount = matches.count()
}
