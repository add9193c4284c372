package rensanor.ui

import app.balance.ui.SearchFieldModel
import app.contacts.rensanor.ContactPhoneSelectorListViewModel
import calllog.selector.CallLogPhoneSelectorListViewModel
import rensanor.PhoneSelectorTab

/**
 * currentTab sets the starting page; the callbacks report tab changes, finishing and cancelling.
 */
data class PhoneSelectorPageModel(
    val searchFieldModel: SearchFieldModel,
    val contactPhoneSelectorViewModel: ContactPhoneSelectorListViewModel,
    val callLogPhoneSelectorViewModel: CallLogPhoneSelectorListViewModel,
    val currentTab: PhoneSelectorTab,
    val onTabChanged: (PhoneSelectorTab) -> Unit,
    val onFinish: () -> Unit,
    val onCancelled: () -> Unit
)
