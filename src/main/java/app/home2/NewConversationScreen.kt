/*
 * Builds the new-conversation screen from top to bottom: a bar with back and Next, a row of chips
 * for the chosen destinations, a To field, and two tabs over a swipeable pager for recent
 * recipients and contacts. Screen state is read from model, and actions on the bar, chips, field
 * and lists are handed to controller. The contact list comes from combining the repository's
 * contacts with the typed search query through viewModel.groupContacts, and the result is
 * collected as Compose state so each new grouping recomposes the page. The tab row and the pager
 * read one shared PagerState, so tapping a tab and swiping stay in step.
 */
package app.home2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import contacts.GroupedContacts
import aa.ComposePageController
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import localization.localizedString
import org.koin.androidx.compose.get
import recipients.ContactsFlow
import recipients.NewConversationViewModel
import recipients.SearchQueryFlow
import state.rememberSyncedState
import tabs.pagerIndicatorOffset
import ui.BottomSpacer

@OptIn(ExperimentalPagerApi::class, FlowPreview::class)
@Composable
fun NewConversationContent(model: ComposePageModel, controller: ComposePageController) {
    val scope = rememberCoroutineScope()
    // Remembered so the same requester stays attached to the To field across recompositions.
    val focusRequester = remember { FocusRequester() }
    // Resolved through Koin, so NewConversationViewModel must be registered in the dependency
    // graph or this call fails at composition.
    val viewModel = get<NewConversationViewModel>()
    // The page count of 2 must match the two tabs and the two branches of the pager's when; page 0
    // is recent recipients and page 1 is contacts.
    val pagerState = remember { mutableStateOf(PagerState(2)) }
    // Shows an empty list until the first value arrives from the flow.
    val recentRecipients = viewModel.recentRecipients().collectAsState(emptyList())
    // The typed query is de-duplicated and debounced before it filters the contacts
    val query = SearchQueryFlow(viewModel.searchState()).distinctUntilChanged().debounce(100L)
    // combine emits again whenever either the contacts or the query emits, pairing it with the
    // latest value of the other, so an update on either side regroups the list.
    val groupedContacts = combine(ContactsFlow(viewModel.contactsRepository.contacts()), query) { contacts, queryText ->
        viewModel.groupContacts(contacts, queryText)
    }.collectAsState(emptyMap())
    // Ties the To field's text to model.currentDestination and to
    // controller.onCurrentDestinationChanged; the TextField below reads and writes only through
    // this holder.
    val destinationText = rememberSyncedState(model.currentDestination, controller::onCurrentDestinationChanged)
    Column(Modifier) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(60.dp)
                .background(MaterialTheme.colors.surface)
        ) {
            IconButton(onClick = controller::onBack) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
            Spacer(Modifier.width(16.dp))
            Text(
                localizedString("app.sms.new_conversation"),
                fontSize = 18.sp
            )
            // A weighted spacer takes all remaining width, pushing the Next button to the far end
            // of the bar.
            Spacer(Modifier.weight(1f))
            TextButton(onClick = controller::onNextClicked) {
                Text(localizedString("app.sms.next"))
            }
        }
        Spacer(Modifier.height(8.dp))
        LazyRow(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each chip is keyed by its phone number through ComposeItemTextSelector. LazyRow
            // needs keys that are unique within the list.
            items(model.destinations.toList(), key = ComposeItemTextSelector) { destination ->
                DestinationChip(destination, controller)
            }
        }
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                localizedString("app.sms.to"),
                modifier = Modifier
                    .alpha(ContentAlpha.medium)
                    .padding(horizontal = 16.dp),
                fontSize = 18.sp
            )
            TextField(
                value = destinationText.value,
                onValueChange = { destinationText.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp)
                    .focusRequester(focusRequester),
                placeholder = {
                    Text(localizedString("app.sms.recipient_hint"))
                },
                trailingIcon = {
                    IconButton(onClick = { controller.onKeyboardTypeToggled() }) {
                        // Shows Create while the phone keyboard is in use and Phone otherwise, so
                        // the icon shows the keyboard a tap would switch to.
                        Icon(
                            if (model.usePhoneKeyboard) Icons.Default.Create else Icons.Default.Phone,
                            contentDescription = null
                        )
                    }
                },
                isError = model.inputValidation.hasError(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (model.usePhoneKeyboard) KeyboardType.Phone else KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { controller.onDestinationEntered() }),
                colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.background)
            )
        }
        // The selected index comes from the pager's currentPage, so a swipe also moves the
        // highlighted tab and the offset indicator.
        TabRow(
            selectedTabIndex = pagerState.value.currentPage,
            backgroundColor = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.onBackground,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(pagerIndicatorOffset(pagerState.value, tabPositions))
            },
            divider = {}
        ) {
            // animateScrollToPage is a suspend function, so the click launches it in the
            // composition's coroutine scope.
            Tab(
                selected = pagerState.value.currentPage == 0,
                onClick = { scope.launch { pagerState.value.animateScrollToPage(0) } },
                text = { Text(localizedString("app.sms.recent")) },
                icon = { Icon(Icons.Default.List, contentDescription = null) },
                selectedContentColor = MaterialTheme.colors.onBackground,
                unselectedContentColor = MaterialTheme.colors.onBackground
            )
            Tab(
                selected = pagerState.value.currentPage == 1,
                onClick = { scope.launch { pagerState.value.animateScrollToPage(1) } },
                text = { Text(localizedString("app.sms.contacts")) },
                icon = { Icon(Icons.Default.Person, contentDescription = null) },
                selectedContentColor = MaterialTheme.colors.onBackground,
                unselectedContentColor = MaterialTheme.colors.onBackground
            )
        }
        HorizontalPager(state = pagerState.value) { page ->
            when (page) {
                // A click passes both the model and the recipient to the controller, while a
                // removal passes only the recipient.
                0 -> RecentRecipientsList(
                    recentRecipients.value,
                    { controller.onRecentRecipientClicked(model, it) },
                    { controller.onRecentRecipientRemoved(it) }
                )
                // The filtered map is wrapped in GroupedContacts, with a "no contacts" label as
                // the empty content and a no-op as the final callback.
                1 -> ContactsPage(
                    GroupedContacts(groupedContacts.value),
                    true,
                    { Text(localizedString("app.sms.no_contacts")) },
                    { controller.onContactClicked(model, it) },
                    {}
                )
            }
        }
        // Placed after the pager as the last child of the column.
        BottomSpacer.Content()
    }
}
