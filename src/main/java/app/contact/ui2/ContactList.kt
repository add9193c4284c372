/*
 * Renders the contact list inside a pull-to-refresh container and picks one of three views from
 * the view model: a centred loading indicator, an empty-state view, or a grouped list. For the
 * grouped list, contacts with non-blank names are grouped by the uppercased first character of the
 * name, and favourites are collected separately. Both collections go to ContactsListBuilder to
 * build the LazyColumn. Their sizes also go to FastScroller, which shares the column's
 * LazyListState.
 */
package app.contact.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import contact.ContactListItemViewModel
import contact.ContactListViewModel
import app.prinevik.LoadingIndicator
import app.prinevik.IndicatorStyle

// ========== Main Content ==========

@Composable
fun ContactListScreen(
    model: ContactListViewModel,
    onRefresh: () -> Unit,
    onContactClicked: (String) -> Unit,
    onContactLongClicked: (String) -> Unit,
    onEmptyAddContact: () -> Unit,
    onCancelSelectionMode: () -> Unit
) {

    // The swipe state takes its refreshing flag from model.isRefreshing on each recomposition, so
    // the spinner follows the view model and onRefresh only reports the gesture.
    SwipeRefresh(
        state = rememberSwipeRefreshState(model.isRefreshing),
        onRefresh = onRefresh,
    ) {
        // The loading and empty views appear only when the list is empty. A non-empty list stays
        // visible even while model.isLoading is true, so a reload does not blank existing rows.
        if (model.contacts.isEmpty()) {
            if (model.isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator(style = IndicatorStyle.CubeGrid, size = 36f)
                }
            } else {
                EmptyContacts(
                    onAddContact = onEmptyAddContact
                )
            }
        } else {
            ContactGroupedList(model.contacts, onContactClicked, onContactLongClicked)
        }
    }
}

// ========== Section Header ==========

@Composable
fun SectionHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(
            horizontal = 16.dp,
            vertical = 8.dp
        ),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 18.sp
    )
}

// ========== Contact List Content ==========

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContactGroupedList(
    contacts: List<ContactListItemViewModel>,
    onContactClicked: (String) -> Unit,
    onContactLongClicked: (String) -> Unit
) {
    // This is keyed on contacts, so the grouping is rebuilt only when a list that is not equal to
    // the previous one arrives. Blank names are dropped first because name[0] would throw on an
    // empty string. For example, "alice", "Adam", "bob" give {"A"=[alice, Adam], "B"=[bob]}.
    // groupBy keeps first-seen order, so letters follow list order rather than alphabetical order.
    val contactsByLetter = remember(contacts) {
        contacts.filter { !it.name.isBlank() }.groupBy { contact ->
            contact.name[0]
                .toString().uppercase()
        }
    }
    // Favourites are not removed from the letter groups, so a favourite is counted both here and
    // in its letter group.
    val contactsFavorite = remember(contacts) {
        contacts.filter { !it.name.isBlank() && it.favorite }
    }

    // This one state is passed to both the LazyColumn and FastScroller, so both act on the same
    // scroll position.
    val listState = rememberLazyListState()

    // The Box lets FastScroller overlay the list, aligned to the vertical centre of the end edge.
    Box(
        modifier = Modifier.padding(
            end = 16.dp
        )
    ) {
        // The raw contacts list is passed alongside the derived groups, so ContactsListBuilder
        // also receives any blank-named entries that the groups leave out.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            content = ContactsListBuilder(contactsFavorite, contactsByLetter, onContactClicked, onContactLongClicked, contacts)
        )
        // The map keeps insertion order, with the star first (when there are favourites) and then the letters in list order.
        // Values are row counts without headers. For example, 2 favourites and 3 "A" contacts give
        // {"⭐"=2, "A"=3}.
        FastScroller(
            modifier = Modifier.align(Alignment.CenterEnd),
            listState = listState,
            group = (if (contactsFavorite.isEmpty()) emptyMap() else mapOf("\u2B50" to contactsFavorite.size)) +
                contactsByLetter.mapValues { (_, group) -> group.size }
        )
    }
}
