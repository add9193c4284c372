/*
 * Hosts the contacts page by merging the page store's state and the entity store's state into one
 * list model, which toContactListModel rebuilds on every emission of either flow. The merged flow
 * starts from both stores' current states, so the first frame already has data. The list is shown
 * only when the contacts-read permission is granted; otherwise a permission view is shown. List
 * callbacks become store events or navigation pushes: taps toggle selection in selection mode and
 * open contact details otherwise, long presses always toggle selection, and pull-to-refresh
 * dispatches LoadRequested to the entity store.
 */
package app.contact.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ephone.navigation.state.NavigationEvents
import app.ephone.contacts.core.store.ContactEntityEvent
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.contacts.core.store.list.ContactPageEvents
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.routes.ContactFormRouteParam
import app.ephone.navigation.state.NavigationStore
import contactlist.toContactListModel
import contactpage.ContactPageStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import localization.localizeComposable
import navigation.NavDestination
import org.koin.androidx.compose.get
import org.koin.core.context.GlobalContext
import permission2.ContactsRead as ContactsReadPermission
import permission2.Permission
import permission2.PermissionResult
import permissionview.PermissionModel
import permissionview.PermissionStatusViewForList
import routes.ContactRoutes
import routes.ContactFormPageRoute
import storestate.observeState

object ContactsScreen {
    @Composable
    fun ContactsScreenContent(
        store: ContactPageStore,
        contactEntityStore: ContactEntityStore = get()
    ) {
        val listEntityStore = get<ContactEntityStore>()
        // The remember call has no keys, so the combined flow is built once while this content
        // stays in the composition, and the same subscription is kept across recompositions. It is
        // collected on Dispatchers.Unconfined.
        val contactsState = remember {
            combine(
                store.getStateFlow(),
                listEntityStore.getStateFlow()
            ) { pageState, entityState -> toContactListModel(pageState, entityState) }
                .onEach { }
        }.collectAsState(
            toContactListModel(store.currentState, listEntityStore.currentState),
            Dispatchers.Unconfined
        )
        // Permission status is observed as state, so a change recomposes the screen and switches
        // between the permission view and the list.
        val permissionsState by PermissionStore.observeState()
        val status = permissionsState.statusOf(ContactsReadPermission)

        // This is called on every composition, before the permission check, so it runs whether or
        // not the list is shown.
        ContactPageEffects.Register(store)

        // Only the contacts-read status decides this branch. GetAccount is listed in the
        // permission view but is not checked here.
        if (status != PermissionResult.Granted) {
            PermissionStatusViewForList.Stateful(
                modifier = Modifier.fillMaxSize(),
                models = listOf(
                    PermissionModel(
                        type = ContactsReadPermission,
                        deniedText = localizeComposable("app.contact.permission_required"),
                    ),
                    PermissionModel(
                        type = Permission.GetAccount,
                        deniedText = localizeComposable("app.permission.get_account_required"),
                    )
                )
            )
        } else {
            ContactListScreen(
                model = contactsState.value,
                onRefresh = {
                    contactEntityStore.dispatch(ContactEntityEvent.LoadRequested)
                },
                onContactClicked = { contactId ->
                    if (contactsState.value.isInSelectionMode) {
                        // Selection membership is read from the page store's current state at tap
                        // time, while selection mode comes from the collected list model. For
                        // example, tapping a selected contact in selection mode dispatches
                        // ContactDeselected.
                        if (store.currentState.selected.contains(contactId)) {
                            store.dispatch(ContactPageEvents.ContactDeselected(contactId))
                        } else {
                            store.dispatch(ContactPageEvents.ContactSelected(contactId))
                        }
                    } else {
                        // Outside selection mode, a tap pushes the detail route with the tapped
                        // contact's id.
                        NavigationStore.pushRoute(ContactRoutes.contactDetailRoute, ContactDetailRouteParam(contactId))
                    }
                },
                onContactLongClicked = { contactId ->
                    if (store.currentState.selected.contains(contactId)) {
                        // A long press toggles selection whatever the mode, so a first long press
                        // on an unselected contact dispatches ContactSelected.
                        store.dispatch(ContactPageEvents.ContactDeselected(contactId))
                    } else {
                        store.dispatch(ContactPageEvents.ContactSelected(contactId))
                    }
                },
                onEmptyAddContact = {
                    GlobalContext.get().get<NavigationStore>().dispatch(NavigationEvents.PushRequested(
                        NavDestination.RouteDestination(ContactFormPageRoute.route, ContactFormRouteParam())
                    ))
                },
                onCancelSelectionMode = {
                    store.dispatch(ContactPageEvents.SelectionCancelled)
                }
            )
        }
    }
}
