/*
 * Adds back navigation to the history controller for the full-screen page.
 */
package app.solsatia

import app.ui.common.Controller

interface AirtimeHistoryScreenController : Controller, AirtimeHistoryController {
    fun onBack()
}
