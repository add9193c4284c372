/*
 * Shows starred contacts in a horizontal lazy row framed by caller-supplied leading and trailing
 * content. ContactList reads the contacts from the ContactEntityStore resolved through Koin, maps
 * the starred ones to FavoriteContactItemViewModel, and hands them to ContactRow. Clicking an item
 * pushes a contact-detail route carrying that contact's id onto the NavigationStore.
 */
package app.contacts.ui

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.state.NavigationStore
import app.redux.flow.observeState
import contact.ContactItemViewModel
import contact.ContactProfileImageViewModel
import navigation.NavDestination
import org.koin.androidx.compose.get
import org.koin.core.context.GlobalContext
import routes.ContactRoutes

@Composable
fun ContactList(
    modifier: Modifier = Modifier,
    leadingContent: @Composable () -> Unit = {},
    trailingContent: @Composable () -> Unit = {},
) {
    // Reads the store's current state value; contacts that are not starred are dropped below.
    val contacts =
        get<ContactEntityStore>().observeState().value.contacts

    // A name that cleanField maps to null becomes "Unknown Contact". A missing profile image or
    // URL leaves profileImage null, and each phone's primary flag is passed on as isLocal.
    val items = contacts.filter { it.isStarred }.map {
        FavoriteContactItemViewModel(
            id = it.contactId,
            name = it.name.cleanField() ?: "Unknown Contact",
            phones = it.phones.map { phone ->
                ContactItemViewModel(
                    type = phone.type.formatted(),
                    value = phone.value,
                    isLocal = phone.primary,
                )
            },
            profileImage = it.profileImage?.url?.let { url ->
                ContactProfileImageViewModel(url)
            },
        )
    }
    // The click handler resolves NavigationStore from the global Koin context only when a click
    // happens, not during composition.
    ContactRow(
        modifier = modifier,
        itemModels = items,
        onItemClicked = { contactId ->
            val navStore = GlobalContext.get().get<NavigationStore>()
            navStore.push(
                NavDestination.RouteDestination(
                    route = ContactRoutes.contactDetailRoute,
                    param = ContactDetailRouteParam(
                        contactId = contactId
                    )
                )
            )
        },
        leadingContent = leadingContent,
        trailingContent = trailingContent
    )
}

@Composable
fun ContactRow(
    modifier: Modifier = Modifier,
    itemModels: List<FavoriteContactItemViewModel>,
    onItemClicked: (String) -> Unit,
    leadingContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
) {
    // Leading and trailing content are single items at the two ends of the row, so they scroll
    // with the contacts.
    LazyRow(modifier = modifier) {
        item { leadingContent() }
        // Items are keyed by contact id, so ids must be unique within the list because LazyRow
        // rejects duplicate keys.
        items(itemModels, key = { it.id }) { item ->
            FavoriteContactItem(
                itemModel = item,
                onClick = { onItemClicked(item.id) }
            )
        }
        item { trailingContent() }
    }
}
