package rensanor.ui

import app.balance.ui.SearchFieldModel
import app.contacts.rensanor.ContactRensaNorListViewModel
import calllog.selector.CallLogRensaNorListViewModel
import rensanor.RensaNorTab

/**
 * currentTab sets the starting page; the callbacks report tab changes, finishing and cancelling.
 */
data class RensaNorPageModel(
    val searchFieldModel: SearchFieldModel,
    val contactRensaNorViewModel: ContactRensaNorListViewModel,
    val callLogRensaNorViewModel: CallLogRensaNorListViewModel,
    val currentTab: RensaNorTab,
    val onTabChanged: (RensaNorTab) -> Unit,
    val onFinish: () -> Unit,
    val onCancelled: () -> Unit
)
