package composescreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import aa.ComposePageController
import app.home2.ComposableSingletons
import app.home2.ComposeItemTextSelector
import app.home2.ContactList
import app.home2.ContactLookupHandler
import app.home2.ListItemGetter
import app.home2.OnChangeInputTypeClickedRef
import app.home2.ComposeItemsBlock
import app.home2.ComposePageModel
import app.ui.common.PresenterScreen
import drataVik.ComposeStoreEventProcessor
import localization.localizeComposable
import org.koin.androidx.compose.get
import pelvivio.ComposePagePresenter

/**
 * The new-conversation page (/sms/compose): Back and Next, a chip for each chosen destination, the
 * field that takes a number or filters the contacts, and the contacts, where a tap adds or removes
 * that contact as a destination.
 */
class ComposeSmsScreen(
    presenter: ComposePagePresenter,
    controller: ComposePageController,
) : PresenterScreen<ComposePageModel, ComposePageController>(presenter, controller) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun renderContent(vm: ComposePageModel, controller: ComposePageController) {
        // The contacts matching the typed text, each marked when it is already a destination.
        val store = get<ComposeStoreEventProcessor>()
        val contacts = remember(store) { store.stateFlow() }.collectAsState(emptyList())
        val destinations = vm.destinations.toList()
        Column(Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = controller::onBack, content = ComposableSingletons.arrowBackIcon as @Composable () -> Unit)
                Spacer(Modifier.weight(1f))
                // Next opens the conversation with the chosen destinations and any typed number.
                TextButton(onClick = controller::onOpenThread) {
                    Text(localizeComposable("app.next"))
                }
            }
            // Keyed by each destination's number, so a chip keeps its place when another is removed.
            LazyRow(modifier = Modifier.padding(horizontal = 12.dp)) {
                items(
                    count = destinations.size,
                    key = { ComposeItemTextSelector(destinations[it]) },
                    contentType = ListItemGetter(destinations),
                ) { index ->
                    ComposeItemsBlock(destinations, controller)(this, index)
                }
            }
            // Done adds the typed text as a destination; the trailing icon switches between the
            // phone and the text keyboard, showing the one the user can switch to.
            TextField(
                value = vm.currentDestination,
                onValueChange = controller::onCurrentDestinationChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                placeholder = ComposableSingletons.enterPhoneNumberText as @Composable () -> Unit,
                trailingIcon = {
                    IconButton(onClick = OnChangeInputTypeClickedRef(controller)) {
                        Icon(
                            if (vm.usePhoneKeyboard) Icons.Default.Create else Icons.Default.Phone,
                            contentDescription = null,
                        )
                    }
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (vm.usePhoneKeyboard) KeyboardType.Phone else KeyboardType.Text,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = { controller.onAddDestination() }),
                colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.background),
            )
            Spacer(Modifier.height(8.dp))
            ContactList(
                contacts = contacts.value,
                onContactClicked = ContactLookupHandler(controller, vm),
                onContactLongClicked = {},
            )
        }
    }
}
