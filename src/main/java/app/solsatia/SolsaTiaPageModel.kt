package app.solsatia

import app.ui.common.StateListener

/**
 * Wraps the list model; the page reads only solsaTiaListViewModel.
 */
data class SolsaTiaPageModel(val solsaTiaListViewModel: SolsaTiaListViewModel): StateListener
