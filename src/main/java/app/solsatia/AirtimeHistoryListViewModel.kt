/*
 * An immutable snapshot of one account's history items, together with its loading and error flags.
 */
package app.solsatia

import refill.HistoryItem

data class AirtimeHistoryListViewModel(val items: List<HistoryItem>, val accountId: String, val isLoading: Boolean, val hasError: Boolean) {
    /**
     * Holds the same fields, but takes accountId as the first argument.
     */
    constructor(accountId: String, items: List<HistoryItem>, isLoading: Boolean, hasError: Boolean): this(items, accountId, isLoading, hasError)
}
