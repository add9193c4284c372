/*
 * Locates one search hit by item index and character range.
 */
package app.sms.search

data class SearchMatch(val itemIndex: Int, val matchStartsAt: Int, val matchEndsAt: Int)
