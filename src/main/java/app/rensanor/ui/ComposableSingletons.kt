package app.rensanor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.contacts.Contact
import app.ephone.navigation.routes.RensaNorRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import bq.u_2
import com.google.android.gms.common.api.internal.u2_2
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorStore
import optional.Empty
import optional.Optional
import pagemodel.rememberPhoneSelectorPageModel
import rensanor.ui.RensaNorPage
import toast.showToast

/**
 * Each entry throws IllegalStateException when u_2.o is null, so Koin must be started before any
 * of these are composed.
 */
internal object ComposableSingletons {
    val multiContactSelectorContent: @Composable (
        modifier: Modifier,
        onContactsSelected: (Set<Contact>) -> Unit
    ) -> Unit = { modifier, onContactsSelected ->
        val koinApplication = u_2.o ?: throw IllegalStateException("KoinApplication has not been started")
        val scope = koinApplication.a.b
        val store = remember(key1 = null, key2 = null) {
            // Constant null keys make the store resolve once and survive recomposition.
            scope.a<RensaNorStore>(null, RensaNorStore::class, null)
        }

        val rensaNorPageModel = rememberPhoneSelectorPageModel(
            store = store,
            onEvent = ContactSelectionHandler(
                store = store,
                onContactsSelected = onContactsSelected
            )
        )

        RensaNorPage(
            rensaNorPageModel = rensaNorPageModel,
            multiSelectMode = true,
            modifier = modifier
        )
    }

    val contactSelectorModifiedContent: @Composable (
        modifier: Modifier,
        onContactSelected: (id: String) -> Unit
    ) -> Unit = { modifier, onContactSelected ->
        val koinApplication = u_2.o ?: throw IllegalStateException("KoinApplication has not been started")
        val scope = koinApplication.a.b
        val store = remember(key1 = null, key2 = null) {
            scope.a<RensaNorStore>(null, RensaNorStore::class, null)
        }

        val rensaNorPageModel = rememberPhoneSelectorPageModel(
            store = store,
            onEvent = { event, _ ->
                if (event is RensaNorEvents.ContactPhoneSelected) {
                    // Selection is cleared before the callback, so the store holds no selection
                    // once the id is passed on.
                    store.dispatch(RensaNorEvents.ContactClearSelection)
                    onContactSelected(event.contact.contactId)
                } else if (event is RensaNorEvents.CallLogSelected) {
                    // Call-log picks are refused here: nothing is dispatched, the selection is
                    // kept and the callback is not called.
                    showToast(message = "Please select a contact to share.")
                } else if (event is RensaNorEvents.Cancelled) {
                    store.dispatch(RensaNorEvents.ContactClearSelection)
                    // Cancel is reported as an empty id; callers must read "" as no contact.
                    onContactSelected("")
                }
            }
        )

        RensaNorPage(
            rensaNorPageModel = rensaNorPageModel,
            modifier = modifier
        )
    }

    val contactSelectorContent: @Composable (
        modifier: Modifier,
        onContactSelected: (Contact) -> Unit
    ) -> Unit = { modifier, onContactSelected ->
        val koinApplication = u_2.o ?: throw IllegalStateException("KoinApplication has not been started")
        val scope = koinApplication.a.b
        val store = remember(key1 = null, key2 = null) {
            scope.a<RensaNorStore>(null, RensaNorStore::class, null)
        }

        val rensaNorPageModel = rememberPhoneSelectorPageModel(
            store = store,
            onEvent = { event, _ ->
                if (event is RensaNorEvents.ContactPhoneSelected) {
                    // This variant has no Cancelled branch, so cancelling neither clears the
                    // selection nor calls back.
                    store.dispatch(RensaNorEvents.ContactClearSelection)
                    onContactSelected(event.contact)
                } else if (event is RensaNorEvents.CallLogSelected) {
                    showToast(message = "Please select a contact to share.")
                }
            }
        )

        RensaNorPage(
            rensaNorPageModel = rensaNorPageModel,
            modifier = modifier
        )
    }

    val phoneNumberSelectorContent: @Composable (
        onPhoneNumberSelected: (String) -> Unit
    ) -> Unit = { onPhoneNumberSelected ->
        val koinApplication = u_2.o ?: throw IllegalStateException("KoinApplication has not been started")
        val scope = koinApplication.a.b
        val store = remember(key1 = null, key2 = null) {
            scope.a<RensaNorStore>(null, RensaNorStore::class, null)
        }

        val rensaNorPageModel = rememberPhoneSelectorPageModel(
            store = store,
            onEvent = { rensaNorEvent, _ ->
                if (rensaNorEvent is RensaNorEvents.CallLogSelected) {
                    store.dispatch(RensaNorEvents.ContactClearSelection)
                    // A call-log pick yields the entry's number and a contact pick yields the
                    // event's phone; both clear the selection first.
                    onPhoneNumberSelected(
                        rensaNorEvent.callLog.entry.number()
                    )
                } else if (rensaNorEvent is RensaNorEvents.ContactPhoneSelected) {
                    store.dispatch(RensaNorEvents.ContactClearSelection)
                    onPhoneNumberSelected(rensaNorEvent.phone)
                } else if (rensaNorEvent is RensaNorEvents.Cancelled) {
                    store.dispatch(RensaNorEvents.ContactClearSelection)
                    // Cancel is reported as "", the same type as a real number, so callers must
                    // test for empty.
                    onPhoneNumberSelected("")
                }
            }
        )

        RensaNorPage(
            rensaNorPageModel = rensaNorPageModel
        )
    }

    val rensaNorRouteContent: @Composable (
        navigationEntryParamData: Optional<*>
    ) -> Unit = { navigationEntry ->
        val koinApplication = u_2.o ?: throw IllegalStateException("KoinApplication has not been started")
        val scope = koinApplication.a.b
        val store = remember(key1 = null, key2 = null) {
            scope.a<RensaNorStore>(null, RensaNorStore::class, null)
        }

        val navigationStore = remember(key1 = null, key2 = null) {
            // Resolved once, like the phone selector store, so events dispatch to the same
            // navigation store across recompositions.
            scope.a<NavigationStore>(null, NavigationStore::class, null)
        }

        val rensaNorPageModel = rememberPhoneSelectorPageModel(
            store = store,
            onEvent = { rensaNorEvent, _ ->
                if (rensaNorEvent is RensaNorEvents.CallLogSelected) {
                    // Every outcome ends the route through Finished; cancel sends Empty as the
                    // selected number rather than skipping the result.
                    store.dispatch(RensaNorEvents.ContactClearSelection)
                    navigationStore.dispatch(
                        event = NavigationEvents.Finished(
                            data = RensaNorResult(
                                selectedPhoneNumber = u2_2.u0(rensaNorEvent.callLog.entry.contact())
                            )
                        )
                    )
                } else if (rensaNorEvent is RensaNorEvents.ContactPhoneSelected) {
                    store.dispatch(RensaNorEvents.ContactClearSelection)
                    navigationStore.dispatch(
                        event = NavigationEvents.Finished(
                            data = RensaNorResult(
                                selectedPhoneNumber = u2_2.u0(rensaNorEvent.contact)
                            )
                        )
                    )
                } else if (rensaNorEvent is RensaNorEvents.Cancelled) {
                    store.dispatch(RensaNorEvents.ContactClearSelection)
                    navigationStore.dispatch(
                        event = NavigationEvents.Finished(
                            data = RensaNorResult(
                                selectedPhoneNumber = Empty
                            )
                        )
                    )
                }
            }
        )

        val navigationData = navigationEntry.value as RensaNorRouteParam?
        RensaNorPage(
            rensaNorPageModel = rensaNorPageModel,
            multiSelectMode = navigationData?.multiSelectMode ?: false,
            prompt = navigationData?.prompt
        )
    }
}
