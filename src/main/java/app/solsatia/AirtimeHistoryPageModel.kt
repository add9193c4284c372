package app.solsatia

import app.ui.common.StateListener

/**
 * Wraps the list model; the page reads only airtimeHistoryListViewModel.
 */
data class AirtimeHistoryPageModel(val airtimeHistoryListViewModel: AirtimeHistoryListViewModel): StateListener
