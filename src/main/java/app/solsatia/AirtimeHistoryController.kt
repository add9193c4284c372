/*
 * Declares the history list's controller: the shared controller contract, history item callbacks,
 * and reloading one account's history.
 */
package app.solsatia

import app.ui.common.Controller
import refill.HistoryItemListener

interface AirtimeHistoryController: Controller, HistoryItemListener {
    fun reloadHistory(accountId: String)
}
