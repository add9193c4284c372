/*
 * Renders the new-conversation header: a top bar with back button and title, a chip input holding
 * the recipients and the typed destination, and an animated contact suggestion list. Every click,
 * key and IME action calls back into SmsMessageComposeHeaderModel, whose recipients and
 * currentDestination decide what is drawn. It also observes compose-store events: whenever a
 * destination is added or removed it unloads the open thread but keeps the composed text, and when
 * exactly one destination remains it opens an existing thread whose profile matches that contact
 * id or phone number. The stores are resolved through Koin.
 */
package app.dialer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import drataVik.ComposeState
import drataVik.ComposeStoreEventProcessor
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.compose.effect.observeEvents
import localization.localizedString
import org.koin.androidx.compose.get
import app.home2.ContactList as ContactSuggestionList
import app.home2.DestinationChip as RecipientChip
import app.sms.flow2.SmsMessageStore

/**
 * Expects Koin to supply ContactEntityStore, SmsStore, SmsMessageStore and
 * ComposeStoreEventProcessor, since all four are fetched with get() during composition.
 */
@Composable
fun SmsMessageComposeHeader(model: SmsMessageComposeHeaderModel) {
    // Remembered so the same FocusRequester survives recomposition; it is handed to
    // chipInputField.
    val focusRequester = remember { FocusRequester() }
    val contactEntityEventProcessor = get<ContactEntityStore>()
    val smsEventProcessor = get<SmsStore>()
    val smsMessageEventProcessor = get<SmsMessageStore>()
    val composeStoreEventProcessor = get<ComposeStoreEventProcessor>()

    // Only the five destination-changing events are handled; every other event falls into the
    // empty else branch.
    composeStoreEventProcessor.observeEvents { event: ComposeStoreEvents, state: ComposeState ->
        when (event) {
            is ComposeStoreEvents.ContactDestinationAdded,
            is ComposeStoreEvents.ContactDestinationRemoved,
            ComposeStoreEvents.DestinationAdded,
            is ComposeStoreEvents.PhoneDestinationAdded,
            is ComposeStoreEvents.PhoneDestinationRemoved -> {
                // Kill current open thread
                smsMessageEventProcessor.dispatch(SmsMessageEvents.UnloadThread(keepComposedText = true))

                // Threads are reopened only for a single destination, so adding a second contact
                // leaves size 2 and the composer stays without a thread.
                if (state.destination.size == 1) {
                    when (val destination = state.destination.first()) {
                        is ComposeDestination.ContactDestination -> {
                            val contact = destination.contact

                            // find returns the first thread with any profile carrying this contact
                            // id, or null, in which case nothing is opened after the unload.
                            val matchingThread = smsEventProcessor.getCurrentState().threadsState.threads.find {
                                it.profiles.any { profile -> profile.contactId == contact.id }
                            }

                            if (matchingThread != null) {
                                // Dispatched after UnloadThread, so the unload always comes first
                                // in dispatch order.
                                smsMessageEventProcessor.dispatch(SmsMessageEvents.Opened(matchingThread.id, null))
                            }
                        }
                        is ComposeDestination.PhoneDestination -> {
                            val phoneNumber = destination.phoneNumber

                            // Matches by plain equality between profile.address and the
                            // destination number, with no normalization applied here.
                            val matchingThread = smsEventProcessor.getCurrentState().threadsState.threads.find {
                                it.profiles.any { profile -> profile.address == phoneNumber }
                            }

                            if (matchingThread != null) {
                                smsMessageEventProcessor.dispatch(SmsMessageEvents.Opened(matchingThread.id, null))
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    // Suggestions come from the compose store's state flow; the emptyList initial value keeps the
    // suggestion panel hidden until the flow emits.
    val searchResults = composeStoreEventProcessor.stateFlow().collectAsState(initial = emptyList())
    val listState = rememberLazyListState()

    // Keep the newest recipient in view
    LaunchedEffect(model.recipients) {
        // Guard needed because scrollToItem(size - 1) on an empty list would ask for index -1;
        // with three recipients it scrolls to index 2.
        if (model.recipients.isNotEmpty()) {
            listState.scrollToItem(model.recipients.size - 1)
        }
    }

    /* UI */
    Column(
        modifier = Modifier.background(color = MaterialTheme.colors.background),
        // General wrapper for both input area and search area
    ) {
        // Fixed 60dp top bar with the back button, a 16dp gap, then the title.
        Row(
            modifier = Modifier.height(60.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The model's onBack is passed through as the click handler unchanged.
            IconButton(
                onClick = model.onBack
            ) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }

            Spacer(modifier = Modifier.width(16.dp))

            // Title text is resolved from a localization key each composition.
            Text(
                text = localizedString("app.sms.new_conversation", null),
                fontSize = 18.sp,
            )

            // Weighted spacer takes the remaining row width, keeping the title next to the back
            // button.
            Spacer(modifier = Modifier.weight(1f))
        }

        // Together with the next spacer this leaves a 12dp gap (4 + 8) above the input.
        Spacer(modifier = Modifier.height(4.dp))
        Spacer(modifier = Modifier.height(8.dp))

        // Both values are remembered so they survive recomposition; the same
        // MutableInteractionSource instance is passed to chipInputField twice.
        val focusedState = remember { mutableStateOf(false) }
        val interactionSourceState = remember { mutableStateOf(MutableInteractionSource()) }

        // Wires the chip input: text and change callback from the model, localized label and
        // placeholder, the model's edit error if any, IME Next to add the typed destination, a
        // trailing icon, and one chip per recipient.
        chipInputField(
            Modifier.onKeyEvent { keyEvent ->
                // Backspace on an empty field removes the last recipient
                if (keyEvent.key == Key.Backspace) {
                    // Backspace removes a recipient only when the field is blank: with recipients
                    // [A, B] and no text, B is removed; with text, Backspace just edits the text.
                    if (model.currentDestination.isBlank()) {
                        val lastRecipient = model.recipients.lastOrNull()
                        if (lastRecipient != null) {
                            model.onRemoveDestination(lastRecipient)
                        }
                    }
                }
                // Returning false leaves the event unconsumed so the text field still receives the
                // key.
                false
            },
            model.currentDestination,
            model.onCurrentDestinationChanged,
            focusRequester,
            focusedState.value,
            interactionSourceState.value,
            localizedString("app.sms.to", null),
            localizedString("app.sms.recipients", null),
            false,
            model.destinationEditFieldError.orNull(),
            KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            KeyboardActions(onNext = { model.onAddCurrentDestinationRequested() }),
            interactionSourceState.value,
            {
                // Trailing icon swaps: with text, a Close button clears it; when blank, an Add
                // button runs BackAction, which calls onAddPerson.
                if (model.currentDestination.isNotBlank()) {
                    IconButton(onClick = ClearSubjectAction(model)) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                } else {
                    IconButton(onClick = BackAction(model)) {
                        Icon(Icons.Default.Add, contentDescription = null)
                    }
                }
            },
            model.recipients.size,
            { index ->
                val recipient = model.recipients[index]
                // Index runs from 0 until recipients.size; each chip removes its own recipient
                // through SelectRecipientAction.
                RecipientChip(
                    Modifier.padding(4.dp),
                    SelectRecipientAction(model, recipient),
                    recipient,
                )
            },
        )

        // Shown only while text is typed and the search has results, so clearing the field hides
        // the list.
        AnimatedVisibility(
            visible = model.currentDestination.isNotBlank() && searchResults.value.isNotEmpty(),
        ) {
            Column(
                modifier = Modifier.clip(RoundedCornerShape(8)).fillMaxWidth(),
            ) {
                // Picking a suggestion toggles that contact via RecipientLookupHandler;
                // onRemoveDestinationById and the three false flags are passed through as they
                // are.
                ContactSuggestionList(
                    searchResults.value,
                    RecipientLookupHandler(model),
                    model.onRemoveDestinationById,
                    false,
                    false,
                    false,
                )
            }
        }

        // Bottom 8dp gap below the input and suggestions.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
