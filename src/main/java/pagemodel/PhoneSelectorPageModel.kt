package pagemodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import app.balance.ui.SearchFieldModel
import app.calllog.model.CallLogEntry
import app.contacts.Contact
import app.contacts.rensanor.ContactPhoneDiscriminatorViewModel
import app.contacts.rensanor.ContactPhoneSelectorListItemViewModel
import app.contacts.rensanor.ContactPhoneSelectorListViewModel
import app.redux.flow.DisposableEntityEffectWithKey
import app.redux.flow.observeState
import app.search.results.CallLogWithSearchMatch
import app.search.results.ContactWithSearchMatch
import app.ui.compose.localizeComposable
import calllog.selector.CallLogPhoneSelectorItemViewModel
import calllog.selector.CallLogPhoneSelectorListViewModel
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore
import contact.ContactItemViewModel
import rensanor.CallLogsFlow
import rensanor.CallLogsSearchFunction
import rensanor.ContactsSearchFunction
import rensanor.ContactsWithMatchesFlow
import rensanor.PhoneSelectorState
import rensanor.events.CallLogSelectedHandler
import rensanor.events.CancelledHandler
import rensanor.events.ContactPhoneSelectedHandler
import rensanor.events.ContactSelectedHandler
import rensanor.events.ContactSelectionFinishedHandler
import rensanor.events.ConversionSuspendFunction
import rensanor.events.DiscriminatingContactClearedHandler
import rensanor.events.QueryChangedHandler
import rensanor.events.TabChangedHandler
import rensanor.ui.PhoneSelectorPageModel

/**
 * The phone selector's page model: the contacts that have a phone and the call logs, each searched
 * with the store's query. onEvent hears every event the store handles, with the state after it.
 */
@Composable
fun rememberPhoneSelectorPageModel(
    store: PhoneSelectorStore,
    onEvent: (PhoneSelectorEvents, PhoneSelectorState) -> Unit,
): PhoneSelectorPageModel {
    val onStoreEvent = remember(onEvent) { ConversionSuspendFunction(onEvent) }
    store.DisposableEntityEffectWithKey(onStoreEvent) { event, _, newState ->
        onStoreEvent(event, newState)
    }

    val state by store.observeState()
    val contacts by remember(store) { ContactsWithMatchesFlow(store.contactListStore.state) }
        .collectAsState(initial = emptyList())
    val callLogs by remember(store) { CallLogsFlow(store.callLogEntityStore.state) }
        .collectAsState(initial = emptyList())
    // Searched again whenever the query or a list changes; an empty query keeps every entry.
    val contactMatches by produceState(emptyList<ContactWithSearchMatch>(), state.searchQuery, contacts) {
        value = ContactsSearchFunction(store)(state.searchQuery, contacts)
    }
    val callLogMatches by produceState(emptyList<CallLogWithSearchMatch>(), state.searchQuery, callLogs) {
        value = CallLogsSearchFunction(store)(state.searchQuery, callLogs)
    }

    return PhoneSelectorPageModel(
        searchFieldModel = SearchFieldModel(
            query = state.searchQuery,
            isSearching = state.isSearching,
            placeholder = localizeComposable("app.search"),
            onQueryChanged = QueryChangedHandler(store),
            onBack = CancelledHandler(store),
            onSearch = null,
        ),
        contactPhoneSelectorViewModel = ContactPhoneSelectorListViewModel(
            items = contactMatches.map { match ->
                ContactPhoneSelectorListItemViewModel(
                    id = match.value.id,
                    name = match.value.displayName(),
                    profileURI = match.value.profileImage?.url?.value,
                    phones = phoneItems(match.value),
                    nameMatches = match.nameMatches,
                    phoneMatch = match.phoneMatch.orNull(),
                    selected = state.selectedContacts.contains(match.value),
                    onClick = ContactSelectedHandler(store, match),
                )
            },
            // A contact with several phones waits here until one is picked.
            discriminatingContact = state.discriminatingContact.orNull()?.let { contact ->
                ContactPhoneDiscriminatorViewModel(
                    contactName = contact.displayName(),
                    items = phoneItems(contact),
                    onSelected = ContactPhoneSelectedHandler(store, contact),
                )
            },
            onClearDiscriminatingContact = DiscriminatingContactClearedHandler(store),
        ),
        callLogPhoneSelectorViewModel = CallLogPhoneSelectorListViewModel(
            items = callLogMatches.map { match ->
                val entry: CallLogEntry = match.value
                CallLogPhoneSelectorItemViewModel(
                    id = entry.id,
                    profileURI = entry.callLogContact?.contactImageURI,
                    contactName = entry.callLogContact?.contactName,
                    phoneNumber = entry.phoneNumber,
                    type = entry.type,
                    dateTime = entry.dateFormatted,
                    contactNameMatch = match.contactNameMatch.orNull(),
                    phoneMatch = match.phoneNumberMatch.orNull(),
                    onClick = CallLogSelectedHandler(store, match),
                )
            }
        ),
        currentTab = state.currentTab,
        onTabChanged = TabChangedHandler(store),
        onFinish = ContactSelectionFinishedHandler(store),
        onCancelled = CancelledHandler(store),
    )
}

private fun phoneItems(contact: Contact) =
    contact.phones.map { ContactItemViewModel(it.type.displayLabel, it.value, it.primary) }
