/*
 * Draws the bottom of the message composer: a banner for a scheduled send, a row with an
 * attachment toggle, a text field and a send button, and an attachment panel below the row. It
 * reads its state from SmsMessageStore and the compose store through observed State objects, so
 * reading them here makes the bar recompose when they change. Each user action becomes an event
 * dispatched to a store; nothing is changed locally. Sending takes one of two paths. When a
 * recipient is required and no addresses were passed, it dispatches CreateThreadThenSend with the
 * chosen destinations; otherwise it launches sendSmsSuspendLambda.
 */
package app.sms.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Contacts
import androidx.compose.material.icons.rounded.EmojiPeople
import androidx.compose.material.icons.rounded.Gif
import androidx.compose.material.icons.rounded.Keyboard
import androidx.compose.material.icons.rounded.ScheduleSend
import androidx.compose.material.icons.rounded.Send
import androidx.compose.material.icons.rounded.ShareLocation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageCommand
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import drataVik.ComposeStoreEventProcessor
import app.cache2.DateFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import localization.localizeComposable
import org.koin.androidx.compose.get
import redux.observeState
import sendsms.SendSmsStore
import app.sms.flow2.SmsMessageStore
import androidx.compose.material.ContentAlpha
import app.ui.common.showToast

/**
 * requiresRecipient switches the bar into a mode where destinations picked in the compose store
 * must exist before sending. today is matched against the "MMM d" form of the scheduled time.
 * addresses, when non-empty, are the send targets and are also given to the pickers.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SmsMessageBottomBar(
    requiresRecipient: Boolean,
    today: String,
    addresses: List<String>
) {
    // Stores come from Koin. observeState returns State holders, and every .value read below
    // subscribes this composable to that store.
    val sendingStore = get<SendSmsStore>()
    val smsMessageStore = get<SmsMessageStore>()
    val smsMessageState = smsMessageStore.observeState()
    val composeStore = get<ComposeStoreEventProcessor>()
    val composeState = composeStore.observeState()
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    // This effect is keyed on attachmentState, so it reruns on every panel change and also on
    // first composition. With no panel open, the keyboard is therefore requested on entry. When no
    // controller is available, the null-safe calls do nothing.
    LaunchedEffect(smsMessageState.value.attachmentState) {
        // The keyboard gives way while an attachment panel is open
        if (smsMessageState.value.attachmentState.isPresent()) {
            keyboardController?.hide()
        } else {
            keyboardController?.show()
        }
    }

    Column(horizontalAlignment = Alignment.CenterHorizontally) {

        // The banner shows only when a schedule is present and its scheduled flag is true. A
        // present schedule with scheduled false keeps the banner hidden.
        val isAnimatedVisible = if (smsMessageState.value.schedule.isPresent()) {
            smsMessageState.value.schedule.getOrNull()?.scheduled == true
        } else {
            false
        }

        AnimatedVisibility(visible = isAnimatedVisible) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp)
                    .clip(RoundedCornerShape(topStart = 36.dp))
                    .background(
                        MaterialTheme.colors.primary.copy(alpha = 0.2f)
                            .compositeOver(MaterialTheme.colors.background)
                    )
            ) {

                // The banner text has the form "<date> on <time>", with time in 12-hour "hh:mm
                // aaa" form. If the schedule has no futureTime, the text falls back to "---".
                var scheduledTimeText: String? = null
                val stateListTime1 = smsMessageState.value.schedule.getOrNull()?.futureTime?.toEpochMilliseconds()
                if (stateListTime1 != null) {
                    val formattedDate = DateFormatter.format("MMM d", stateListTime1)
                    // The match is on plain strings, so today must be formatted with the same "MMM
                    // d" pattern. Because the pattern has no year, the same month and day in
                    // another year also produce the localized today label.
                    val dateStr = if (today == formattedDate) {
                        localizeComposable("app.date.today")
                    } else {
                        DateFormatter.format("MMM d", stateListTime1)
                    }
                    val time = DateFormatter.format("hh:mm aaa", stateListTime1)
                    scheduledTimeText = "$dateStr on $time"
                }
                Text(
                    text = scheduledTimeText ?: "---",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(vertical = 8.dp),
                    textAlign = TextAlign.Center
                )

                // The close button's click handler is built from smsMessageStore.
                IconButton(
                    onClick = DismissScheduleAction(smsMessageStore),
                    modifier = Modifier.padding(start = 16.dp)
                ) {
                    Icon(Icons.Rounded.Close, contentDescription = null)
                }
            }
        }

        Row(
            modifier = Modifier.background(MaterialTheme.colors.surface),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // && binds tighter than ||, so this reads (requiresRecipient && destination non-empty)
            // || !requiresRecipient. The toggle is enabled when no recipient is needed or when at
            // least one destination is chosen.
            val canToggleMenu = requiresRecipient && composeState.value.destination.isNotEmpty() || !requiresRecipient
            // Any present attachment state, a picker subpanel included, makes the click hide the
            // menu and shows the keyboard icon. Otherwise the click opens the menu and shows the
            // add icon.
            IconButton(
                onClick = {
                    if (smsMessageState.value.attachmentState.isPresent()) {
                        smsMessageStore.dispatch(SmsMessageEvents.AttachmentEvents.HideAttachmentMenu)
                    } else {
                        smsMessageStore.dispatch(SmsMessageEvents.AttachmentEvents.ShowAttachmentMenu)
                    }
                },
                enabled = canToggleMenu
            ) {
                Icon(
                    if (!smsMessageState.value.attachmentState.isPresent()) Icons.Rounded.Add else Icons.Rounded.Keyboard,
                    contentDescription = null
                )
            }

            // The field is controlled by the store. Each keystroke is dispatched as TextChanged,
            // and the text displayed is read back from state.
            SmsTextField(
                smsMessageState.value.composedText,
                {
                    smsMessageStore.dispatch(SmsMessageEvents.SmsComposerEvents.TextChanged(it))
                },
                Modifier.weight(1f)
            )

            // This SIM subscription store is only passed on to the send path.
            val simSubscriptionStore = get<SimSubscriptionSwitcherStore>()
            IconButton(
                onClick = {
                    if (requiresRecipient && addresses.isEmpty()) {
                        if (composeState.value.destination.isEmpty()) {
                            // The toast runs on the main dispatcher in GlobalScope, so it is not
                            // tied to this composition.
                            GlobalScope.launch(Dispatchers.Main) {
                                showToast("Select recipient first", false)
                            }
                        } else if (smsMessageState.value.composedText.isNotEmpty()) {
                            smsMessageStore.dispatch(
                                SmsMessageEvents.CreateThreadThenSend(
                                    composeState.value.destination.toList(),
                                    smsMessageState.value.composedText
                                )
                            )
                            smsMessageStore.dispatch(SmsMessageEvents.SmsComposerEvents.TextChanged(""))
                            // getCurrentState reads the store's current value directly rather than
                            // the observed State captured at composition.
                            if (composeStore.getCurrentState().composing) {
                                composeStore.dispatch(ComposeStoreEvents.StopComposing)
                            }
                            smsMessageStore.dispatch(SmsMessageEvents.ScheduleEvents.DismissSchedule)
                        }
                    } else if (smsMessageState.value.composedText.isNotEmpty()) {
                        // This scope is cancelled when the bar leaves composition. The State
                        // holder itself is passed, not a snapshot of its value.
                        coroutineScope.launch {
                            sendSmsSuspendLambda(
                                addresses,
                                simSubscriptionStore,
                                smsMessageStore,
                                composeStore,
                                sendingStore,
                                smsMessageState
                            )
                        }
                    }
                }
            ) {
                // The tint is visual only; the button stays enabled, and clicks still go through
                // the checks above. In recipient mode the icon is primary only with both text and
                // a destination. Outside that mode it is always primary, even when the text is
                // empty.
                val tint = if (requiresRecipient) {
                    if (smsMessageState.value.composedText.isNotEmpty() && composeState.value.destination.isNotEmpty()) {
                        MaterialTheme.colors.primary
                    } else {
                        MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
                    }
                } else {
                    MaterialTheme.colors.primary
                }
                Icon(Icons.Rounded.Send, contentDescription = null, tint = tint)
            }
        }

        // The panel's content depends on which attachment command is present. Gif and sticker
        // states render empty boxes, and commands not listed render nothing.
        AnimatedVisibility(visible = smsMessageState.value.attachmentState.isPresent()) {
            smsMessageState.value.attachmentState.orNull()?.let { panel ->
                when (panel) {
                    // The main menu has five entries. Gifs and stickers use the stay-tuned
                    // handlers; location, contacts and schedule each get a handler built from
                    // smsMessageStore.
                    SmsMessageCommand.AttachmentMenuShown -> {
                        AttachmentMenuGrid(
                            Modifier.fillMaxWidth(),
                            listOf(
                                AttachmentMenuItem(
                                    localizeComposable("app.sms.attachment.gifs"),
                                    Icons.Rounded.Gif,
                                    MaterialTheme.colors.primary,
                                    ShowStayTunedNotice
                                ),
                                AttachmentMenuItem(
                                    localizeComposable("app.sms.attachment.stickers"),
                                    Icons.Rounded.EmojiPeople,
                                    MaterialTheme.colors.primary,
                                    ShowStayTunedMessage
                                ),
                                AttachmentMenuItem(
                                    localizeComposable("app.sms.attachment.location"),
                                    Icons.Rounded.ShareLocation,
                                    MaterialTheme.colors.primary,
                                    ShareLocationAction(smsMessageStore)
                                ),
                                AttachmentMenuItem(
                                    localizeComposable("app.sms.attachment.contacts"),
                                    Icons.Rounded.Contacts,
                                    MaterialTheme.colors.primary,
                                    ShareContactAction(smsMessageStore)
                                ),
                                AttachmentMenuItem(
                                    localizeComposable("app.sms.attachment.schedule"),
                                    Icons.Rounded.ScheduleSend,
                                    MaterialTheme.colors.primary,
                                    ScheduleMessageAction(smsMessageStore)
                                )
                            )
                        )
                    }
                    SmsMessageCommand.GifMenuAttachment -> {
                        Box(Modifier) {}
                    }
                    // Each picker receives the same addresses list as the send path.
                    SmsMessageCommand.ScheduleMessageAttachment -> {
                        SchedulePicker(addresses = addresses)
                    }
                    SmsMessageCommand.ContactShareAttachment -> {
                        ContactPicker(addresses = addresses)
                    }
                    SmsMessageCommand.StickersMenuAttachment -> {
                        Box(Modifier) {}
                    }
                    SmsMessageCommand.ShareLocationAttachment -> {
                        LocationPicker(addresses = addresses)
                    }
                    else -> {}
                }
            }
        }
    }
}
