/*
 * Passes the given contact page store straight to the contacts screen content and keeps no state
 * of its own.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import app.contact.ui2.ContactsScreen
import contactstore.ContactPageStore

@Composable
fun ContactListScreen(
    contactListStore: ContactPageStore,
) {
    ContactsScreen.ContactsScreenContent(
        store = contactListStore,
    )
}
