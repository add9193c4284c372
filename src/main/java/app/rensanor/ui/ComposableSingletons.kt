/*
 * Holds composable lambdas that each show the same phone selector page for a different caller,
 * differing only in how they turn the page's events into results. Every lambda looks up the
 * started Koin application, takes a PhoneSelectorStore from it once per composition and builds a
 * page model whose event handler calls back into that store. On a chosen contact, phone or call
 * log entry the handler first dispatches ContactClearSelection to the store and then hands the
 * result out, either to a caller's callback or, in the route version, to the NavigationStore as a
 * Finished event. Where cancellation is handled, it is reported as an empty string or an Empty
 * contact.
 */
package app.rensanor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.contacts.Contact
import app.ephone.navigation.routes.PhoneSelectorRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import org.koin.core.context.GlobalContext
import optional.toOptional
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore
import optional.Empty
import optional.Optional
import pagemodel.rememberPhoneSelectorPageModel
import rensanor.ui.PhoneSelectorPage
import toast.showToast

/**
 * Each entry throws IllegalStateException while no Koin application is started, so Koin must be
 * started before any of these are composed.
 */
internal object ComposableSingletons {
    /**
     * Multi-select variant: event handling is delegated to MultiContactSelectionHandler, which
     * receives both the store and the callback, and the page shows its finish button
     * unconditionally.
     */
    val multiContactSelectorContent: @Composable (
        modifier: Modifier,
        onContactsSelected: (Set<Pair<String, String>>) -> Unit
    ) -> Unit = { modifier, onContactsSelected ->
        val koinApplication = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
        val scope = koinApplication
        val store = remember(key1 = null, key2 = null) {
            // With two null keys the remember block runs only when this content enters
            // composition, so recompositions reuse the same store instead of asking Koin again.
            scope.get<PhoneSelectorStore>()
        }

        val phoneSelectorPageModel = rememberPhoneSelectorPageModel(
            store = store,
            onEvent = MultiContactSelectionHandler(
                selector = store,
                onContactsSelected = onContactsSelected
            )
        )

        PhoneSelectorPage(
            model = phoneSelectorPageModel,
            showFinishButton = true,
            modifier = modifier
        )
    }

    val contactSelectorModifiedContent: @Composable (
        modifier: Modifier,
        onContactSelected: (id: String) -> Unit
    ) -> Unit = { modifier, onContactSelected ->
        val koinApplication = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
        val scope = koinApplication
        val store = remember(key1 = null, key2 = null) {
            scope.get<PhoneSelectorStore>()
        }

        val phoneSelectorPageModel = rememberPhoneSelectorPageModel(
            store = store,
            onEvent = { event, _ ->
                if (event is PhoneSelectorEvents.ContactPhoneSelected) {
                    // Picking a contact reports only its id, and the selection is cleared in the
                    // store before the callback runs, the same order every handler here keeps.
                    store.dispatch(PhoneSelectorEvents.ContactClearSelection)
                    onContactSelected(event.contact.id)
                } else if (event is PhoneSelectorEvents.CallLogSelected) {
                    // Call log entries are not accepted by this caller, so they only raise a
                    // toast; the store is left as it is and the callback is not called.
                    showToast(message = "Please select a contact to share.")
                } else if (event is PhoneSelectorEvents.Cancelled) {
                    store.dispatch(PhoneSelectorEvents.ContactClearSelection)
                    // Cancel is reported as an empty id, so callers must read "" as no contact
                    // chosen.
                    onContactSelected("")
                }
            }
        )

        PhoneSelectorPage(
            model = phoneSelectorPageModel,
            modifier = modifier
        )
    }

    /**
     * Same as the id variant but passes the whole Contact; there is no Cancelled branch, so
     * cancelling never reaches onContactSelected.
     */
    val contactSelectorContent: @Composable (
        modifier: Modifier,
        onContactSelected: (Contact) -> Unit
    ) -> Unit = { modifier, onContactSelected ->
        val koinApplication = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
        val scope = koinApplication
        val store = remember(key1 = null, key2 = null) {
            scope.get<PhoneSelectorStore>()
        }

        val phoneSelectorPageModel = rememberPhoneSelectorPageModel(
            store = store,
            onEvent = { event, _ ->
                if (event is PhoneSelectorEvents.ContactPhoneSelected) {
                    store.dispatch(PhoneSelectorEvents.ContactClearSelection)
                    onContactSelected(event.contact)
                } else if (event is PhoneSelectorEvents.CallLogSelected) {
                    showToast(message = "Please select a contact to share.")
                }
            }
        )

        PhoneSelectorPage(
            model = phoneSelectorPageModel,
            modifier = modifier
        )
    }

    /**
     * Takes no modifier and yields a bare phone number string, from either a call log entry or a
     * contact's selected phone.
     */
    val phoneNumberSelectorContent: @Composable (
        onPhoneNumberSelected: (String) -> Unit
    ) -> Unit = { onPhoneNumberSelected ->
        val koinApplication = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
        val scope = koinApplication
        val store = remember(key1 = null, key2 = null) {
            scope.get<PhoneSelectorStore>()
        }

        val phoneSelectorPageModel = rememberPhoneSelectorPageModel(
            store = store,
            onEvent = { phoneSelectorEvent, _ ->
                if (phoneSelectorEvent is PhoneSelectorEvents.CallLogSelected) {
                    store.dispatch(PhoneSelectorEvents.ContactClearSelection)
                    onPhoneNumberSelected(
                        phoneSelectorEvent.callLog.value.phoneNumber
                    )
                } else if (phoneSelectorEvent is PhoneSelectorEvents.ContactPhoneSelected) {
                    store.dispatch(PhoneSelectorEvents.ContactClearSelection)
                    // The number comes from the event's phone field rather than from its contact,
                    // so the value reported is the one carried by the selection event.
                    onPhoneNumberSelected(phoneSelectorEvent.phone)
                } else if (phoneSelectorEvent is PhoneSelectorEvents.Cancelled) {
                    store.dispatch(PhoneSelectorEvents.ContactClearSelection)
                    // As in the id variant, cancel is signalled by an empty string.
                    onPhoneNumberSelected("")
                }
            }
        )

        PhoneSelectorPage(
            model = phoneSelectorPageModel
        )
    }

    /**
     * Route variant: instead of a callback it ends the navigation entry by dispatching
     * NavigationEvents.Finished with a PhoneSelectorResult. Its options come from the entry's
     * value cast to PhoneSelectorRouteParam?, and when that is null the page gets no finish button
     * and no title.
     */
    val phoneSelectorRouteContent: @Composable (
        navigationEntryParamData: Optional<*>
    ) -> Unit = { navigationEntry ->
        val koinApplication = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
        val scope = koinApplication
        val store = remember(key1 = null, key2 = null) {
            scope.get<PhoneSelectorStore>()
        }

        val navigationStore = remember(key1 = null, key2 = null) {
            // The navigation store is remembered the same way, once per entry into composition.
            scope.get<NavigationStore>()
        }

        val phoneSelectorPageModel = rememberPhoneSelectorPageModel(
            store = store,
            onEvent = { phoneSelectorEvent, _ ->
                if (phoneSelectorEvent is PhoneSelectorEvents.CallLogSelected) {
                    store.dispatch(PhoneSelectorEvents.ContactClearSelection)
                    navigationStore.dispatch(
                        event = NavigationEvents.Finished(
                            result = PhoneSelectorResult(
                                contact = phoneSelectorEvent.callLog.value.contact.toOptional()
                            )
                        )
                    )
                } else if (phoneSelectorEvent is PhoneSelectorEvents.ContactPhoneSelected) {
                    store.dispatch(PhoneSelectorEvents.ContactClearSelection)
                    navigationStore.dispatch(
                        event = NavigationEvents.Finished(
                            result = PhoneSelectorResult(
                                contact = phoneSelectorEvent.contact.toOptional()
                            )
                        )
                    )
                } else if (phoneSelectorEvent is PhoneSelectorEvents.Cancelled) {
                    // Cancelling still finishes the route, with Empty in place of a contact.
                    store.dispatch(PhoneSelectorEvents.ContactClearSelection)
                    navigationStore.dispatch(
                        event = NavigationEvents.Finished(
                            result = PhoneSelectorResult(
                                contact = Empty
                            )
                        )
                    )
                }
            }
        )

        val navigationData = navigationEntry.value as PhoneSelectorRouteParam?
        PhoneSelectorPage(
            model = phoneSelectorPageModel,
            showFinishButton = navigationData?.multiSelectMode ?: false,
            title = navigationData?.prompt
        )
    }
}
