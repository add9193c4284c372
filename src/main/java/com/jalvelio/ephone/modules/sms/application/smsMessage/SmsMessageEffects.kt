/*
 * Runs the side effects of the SMS conversation screen after the reducer has handled an event.
 * onEvent passes the new state to handleEvent, which does one of three things: runs the work
 * inline, launches an effect object on one of two scopes, or dispatches follow-up events back into
 * the store. Loading a thread runs on a background IO scope and is tracked in threadJob, so a new
 * load or UnloadThread stops the previous one. Tapped text spans are routed by action ordinal to
 * navigation, intents or stores fetched from Koin. Copy, forward and translate build text from the
 * selected messages and then clear the selection.
 */
package com.jalvelio.ephone.modules.sms.application.smsMessage

import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.provider.Settings
import androidx.core.app.ShareCompat
import app.ephone.navigation.state.NavigationEvents
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.ephone.navigation.routes.ContactFormRouteParam
import app.ephone.navigation.routes.SmsSelectConversationPageRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import app.startup.AppStoreContext
import app.balance_transfer.store.BalanceTransferStore
import sendmoney.flow.ActionKind
import sendmoney.flow.BankSendMoneyStore
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import drataVik.ComposeStoreEventProcessor
import app.ui.common.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import sendsms.SendSmsStore
import navigation.NavDestination
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext
import app.data.PhoneNormalizer
import redux.Middleware
import routes.ContactFormPageRoute
import routes.SmsSelectConversationPageRoute
import app.translation.ContactRepository
import app.translation.SmsRepository
import app.translation.TranslationService
import app.sms.dao.ThreadRepository
import app.sms.flow2.SmsMessageState
import app.sms.flow2.SmsMessageStore
import app.sms.flow2.CopyTextEffect
import com.jalvelio.ephone.modules.sms.application.smsMessage.CopyTextEffect as AnnotatedTextUiEffect
import app.message.state.MessageContent
import app.message.state.MessageState
import smssearch.SmsSearcher
import app.sms.flow.SmsState
import threads.ThreadIdLookup
import textactions.TextActions
import app.ui.common.DoToastEffect
import sk.UssdStep
import sendmoney.flow2.SendMoneySource
import sendmoney.flow2.SendMoneyStore

/**
 * Middleware for the SMS message store. As a KoinComponent it resolves further stores with get()
 * in addition to its constructor dependencies, and effect objects receive this instance as their
 * context.
 */
class SmsMessageEffects(
    val messageRepository: SmsRepository,
    val threadRepository: ContactRepository,
    val threadDao: ThreadRepository,
    val searcher: SmsSearcher,
    val translationService: TranslationService,
) : Middleware<SmsMessageState, SmsMessageEvents>, KoinComponent {
    /**
     * Resolved from Koin when the instance is constructed. It is used only by ordinal 11 to look
     * up the bank config whose id matches the tapped text.
     */
    private val bankStore: BankEntityStore = get()

    /**
     * Holds the one current load-and-observe coroutine. Each LoadAndObserveEvents.Requested
     * replaces it, and UnloadThread cancels it and sets it to null.
     */
    private var threadJob: Job? = null

    val mainScope by lazy {
        // Adding the same dispatcher twice (which the coroutines library now refuses) yielded a context
        // holding only Dispatchers.Main. With no Job here, coroutines launched on this scope are not
        // stopped by UnloadThread.
        CoroutineScope(Dispatchers.Main)
    }

    /**
     * SupervisorJob keeps one failing child from cancelling the scope, so later loads can still
     * launch here after an error. UnloadThread uses cancelChildren, which stops the children and
     * leaves the scope usable.
     */
    private val backgroundScope by lazy {
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    /**
     * prevState is not used. Effects see nextState, meaning the state after the reducer has
     * applied this event.
     */
    override suspend fun onEvent(
        dispatch: (SmsMessageEvents) -> Unit,
        event: SmsMessageEvents,
        prevState: SmsMessageState,
        nextState: SmsMessageState,
    ) {
        handleEvent(dispatch, event, nextState)
    }

    private suspend fun handleEvent(
        dispatch: (SmsMessageEvents) -> Unit,
        event: SmsMessageEvents,
        state: SmsMessageState,
    ) {
        // Any event not matched below falls through to the empty else branch and causes no side
        // effect.
        when (event) {
            is SmsMessageEvents.SearchEvents.SearchRequested ->
                mainScope.launch { SearchEffect(dispatch, this@SmsMessageEffects, state)() }
            // thread load and observe
            is SmsMessageEvents.Opened -> {
                // The load request is dispatched before OpenedEffect is launched, so opening a
                // thread loads it through the same Requested path as any other load.
                dispatch(SmsMessageEvents.LoadAndObserveEvents.Requested(event.threadId))
                mainScope.launch { OpenedEffect(this@SmsMessageEffects, event)() }
            }

            is SmsMessageEvents.LoadAndObserveEvents.Requested -> {
                // Cancelling first means switching threads leaves only one observer running. For
                // example, open thread 5 and then thread 7: the job for 5 is cancelled and only
                // the job for 7 is kept.
                threadJob?.cancel()
                // The effect receives the state snapshot taken at this event, not a live view of
                // later state.
                threadJob = backgroundScope.launch { LoadAndObserveEffect(this@SmsMessageEffects, event, dispatch, state)() }
            }

            // thread action events, by the declaration order of the action type
            is SmsMessageEvents.AnnotatedTextClicked -> {
                // Branches are chosen by the position of the action-type enum constant, so
                // reordering or inserting constants changes which branch runs. Ordinals above 11
                // do nothing.
                when (event.actionType.ordinal) {
                    0 -> mainScope.launch { with(AnnotatedTextClickEffect(this@SmsMessageEffects, event)) { invoke() } }
                    // The tapped text is normalized as a phone number, and the contact form is
                    // pushed with that one number prefilled.
                    1 -> GlobalContext.get().get<NavigationStore>().dispatch(NavigationEvents.PushRequested(
                        NavDestination.RouteDestination(ContactFormPageRoute.route, ContactFormRouteParam(phoneNumbers = listOf(PhoneNormalizer.normalizeNumber(event.text))))
                    ))
                    2 -> {
                        // the text is the tapped e-mail address
                        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${event.text}"))
                        // FLAG_ACTIVITY_NEW_TASK is needed only when the application context
                        // launches the activity, as described in the comment on the browser case.
                        if (AppStoreContext.currentState.mainActivity == null) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        // A null resolveActivity means no installed app handles mailto. The code
                        // shows a toast instead of calling startActivity, which would throw
                        // ActivityNotFoundException.
                        if (intent.resolveActivity(AppStoreContext.context.packageManager) != null) {
                            (AppStoreContext.currentState.mainActivity ?: AppStoreContext.context).startActivity(intent)
                        } else {
                            showToast("Email app not available!")
                        }
                    }
                    3 -> {
                        val url = event.text
                        // The tapped text is used as the URI exactly as written, with no scheme
                        // added or checked.
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        // Starting an activity from a non-activity context requires
                        // FLAG_ACTIVITY_NEW_TASK. The flag is set only when AppStoreContext.currentState.mainActivity gives null and
                        // the application context is used instead.
                        if (AppStoreContext.currentState.mainActivity == null) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        if (intent.resolveActivity(AppStoreContext.context.packageManager) != null) {
                            (AppStoreContext.currentState.mainActivity ?: AppStoreContext.context).startActivity(intent)
                        } else {
                            showToast("Browser app not available!")
                        }
                    }
                    4 -> {
                        // fall back to the current time when the text is not a valid instant
                        val instant = try {
                            // Instant.parse accepts ISO-8601 instant strings. Any other text
                            // throws, and the catch below replaces it with the current time.
                            Instant.parse(event.text)
                        } catch (e: Exception) {
                            Clock.System.now()
                        }
                        // The calendar insert screen reads beginTime as milliseconds since the
                        // epoch.
                        val toEpochMilliseconds = instant.toEpochMilliseconds()
                        val intent = Intent("android.intent.action.INSERT")
                        intent.data = CalendarContract.Events.CONTENT_URI
                        // The title is left empty, so the calendar app opens with only the start
                        // time filled in.
                        intent.putExtra("title", "")
                        intent.putExtra("beginTime", toEpochMilliseconds)
                        if (AppStoreContext.currentState.mainActivity == null) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        if (intent.resolveActivity(AppStoreContext.context.packageManager) != null) {
                            (AppStoreContext.currentState.mainActivity ?: AppStoreContext.context).startActivity(intent)
                        } else {
                            showToast("Calendar app not available!")
                        }
                    }
                    5 -> {
                        // After the action runs, the composer is cleared. Because TextChanged is
                        // turned into ThreadDraftChanged below, this also saves an empty draft.
                        TextActions.perform(event.text, null)
                        dispatch(SmsMessageEvents.SmsComposerEvents.TextChanged(""))
                    }
                    // The local CopyTextEffect, imported under an alias, is run on the main
                    // dispatcher whatever thread handleEvent is running on.
                    6 -> withContext(Dispatchers.Main) {
                        AnnotatedTextUiEffect(event)()
                    }
                    7 -> {
                        // Falls back to the application context when no main activity is recorded.
                        val activity = AppStoreContext.currentState.mainActivity
                        val text = event.text
                        // The chooser lets the user pick any app that accepts plain text.
                        val chooser = ShareCompat.IntentBuilder(activity ?: AppStoreContext.context)
                            .setText(text)
                            .setType("text/plain")
                            .createChooserIntent()
                        // The chooser is started from the application context when no activity
                        // exists, and that requires a new task.
                        if (activity == null) {
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        (activity ?: AppStoreContext.context).startActivity(chooser)
                    }
                    8 -> {
                        // the text holds "<bank id>||<account number>"
                        val bankId = event.text.split("||").first()
                        val accountNumber = event.text.split("||")[1]
                        get<BankSendMoneyStore>()
                            .dispatch(BankSendMoneyEvents.TransferRequested(bankId, accountNumber, ActionKind.SMS_ACTION))
                    }
                    // The whole tapped text goes to the wallet store, and the transfer is tagged
                    // as started from an SMS action.
                    9 -> GlobalContext.get().get<SendMoneyStore>()
                        .dispatch(WalletSendMoneyEvents.TransferRequested(event.text, SendMoneySource.SMS_ACTION))
                    // The whole tapped text starts a balance transfer, and the USSD step marks SMS
                    // actions as its source.
                    10 -> GlobalContext.get().get<BalanceTransferStore>()
                        .dispatch(BalanceTransferStoreEvents.TransferInitiated(event.text, source = UssdStep.SMS_ACTIONS))
                    11 -> {
                        // the text holds "<bank id>||<account number>"
                        val bankId = event.text.split("||").first()
                        // This uses the same "<bank id>||<account number>" split as ordinal 8.
                        val accountNumber = event.text.split("||")[1]
                        val bankSendMoneyStore: BankSendMoneyStore = get()
                        // If no loaded config has this id, bankConfig is null and is passed to the
                        // dialog request as null.
                        val bankConfig: BankConfig? = bankStore.bankConfigs.firstOrNull { it.id == bankId }
                        bankSendMoneyStore.dispatch(
                            BankSendMoneyEvents.AddBankAccountToContactEvents.ShowDialogRequested(
                                bankAccountNumber = accountNumber,
                                bankConfig = bankConfig,
                            ),
                        )
                    }
                }
            }

            is SmsMessageEvents.DeleteEvents.Confirmed ->
                mainScope.launch { DeleteMessagesEffect(dispatch, this@SmsMessageEffects, state)() }

            is SmsMessageEvents.AttachmentEvents.ShareLocation -> {
                // All four dependencies are resolved synchronously before the launch, so the
                // effect receives ready instances.
                val messageStore: SmsMessageStore = get()
                val locationProvider: SendSmsStore = get()
                val threadStoreEventProcessor = get<ComposeStoreEventProcessor>()
                val simSubscriptionSwitcherStore: app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore = get()
                mainScope.launch { ShareLocationEffect(event, threadStoreEventProcessor, messageStore, state, locationProvider, simSubscriptionSwitcherStore)() }
            }

            is SmsMessageEvents.SmsComposerEvents.TextChanged -> {
                // Composer edits are passed on as ThreadDraftChanged, so drafts are saved through
                // a single path.
                dispatch(SmsMessageEvents.ThreadDraftChanged(event.text))
            }

            // save thread draft on text changed
            is SmsMessageEvents.ThreadDraftChanged -> { mainScope.launch { ThreadDraftEffect(state, this@SmsMessageEffects, event)() } }

            // copy selected messages
            SmsMessageEvents.CopySelectedEvent -> {
                // The filter keeps the order of state.messages, not the order of selection.
                // Non-text content is dropped. For example, three selected messages where one is
                // an image produce two texts separated by a blank line.
                val message =
                    // combine the messages with the platform ids to get the messages
                    state.messages
                        .filter { state.selectedMessagePlatformIds.contains(it.platformId) }
                        // get the text/description of the message
                        .mapNotNull { (it.content as?  MessageContent.TextContent)?.text }
                        .joinToString("\n\n")

                // Clipboard access is done on the main dispatcher.
                withContext(Dispatchers.Main) {
                    //copy text to clipboard
                    CopyTextEffect(message)()
                }
                // The selection is cleared only after the copy has finished.
                dispatch(SmsMessageEvents.SelectionEvents.DeselectedAll)
            }

            // forward selected events
            SmsMessageEvents.ForwardSelectedEvent -> {
                // threads keyed by their id
                val threads =
                    (GlobalContext.get().get<SmsStore>().getCurrentState() as SmsState).threadsState.threads
                        .associateBy { it.id }

                // combine the messages with the platform ids to get the messages
                val message = state.messages
                    .filter { state.selectedMessagePlatformIds.contains(it.platformId) }
                    .mapNotNull {
                        // The sender label is built from the thread's profile display names. For
                        // example, names A, B, C and D give "A, B and 2 more".
                        val sender = when (it.type) {
                            is MessageState.Inbox -> {
                                // If the thread is not in SmsStore, or has no profiles, the label
                                // is an empty string.
                                threads[it.threadId]?.profiles
                                    ?.map { profile -> profile.displayName }
                                    ?.let { names ->
                                        when (names.size) {
                                            1 -> names[0]
                                            2 -> names.joinToString(" and ")
                                            3 -> "${names[0]}, ${names[1]} and ${names[2]}"
                                            // otherwise the first two names and the count of the rest
                                            else -> "${names[0]}, ${names[1]} and ${names.size - 2} more"
                                        }
                                    } ?: ""
                            }

                            // OutboxState and SentState indicate, the sender is YOU
                            is MessageState.Outbox,
                            is MessageState.Sent,
                            -> "You"

                            else -> ""
                        }
                        // get the text/description of the message
                        (it.content as? MessageContent.TextContent)?.text?.let { text -> "$sender: $text" }
                    }
                    .joinToString("\n\n")

                // The combined "sender: text" blocks are passed to the conversation picker as a
                // route parameter.
                NavigationStore.push(NavDestination.RouteDestination(SmsSelectConversationPageRoute.route, SmsSelectConversationPageRouteParam(message)))
                dispatch(SmsMessageEvents.SelectionEvents.DeselectedAll)
            }

            SmsMessageEvents.TranslationEvents.ShowAvailableLanguageListRequested -> {
                // The list is fetched inline and then dispatched, so the state can show it for the
                // user to pick a language.
                val availableLanguages = translationService.getAvailableTranslationLanguages()
                dispatch(SmsMessageEvents.TranslationEvents.ShowAvailableLanguageList(availableLanguages))
            }
            is SmsMessageEvents.TranslationEvents.TranslateSelectedRequestedEvent -> {
                // remove the language selection list after selection
                dispatch(SmsMessageEvents.TranslationEvents.HideAvailableLanguageListRequested)
                // Each pair is a message id with its text, or with null for non-text content.
                // Unlike copy and forward, these null entries are kept.
                val selectedMessages = state.messages
                    .filter { state.selectedMessagePlatformIds.contains(it.platformId) }
                    .map { it.id to (it.content as? MessageContent.TextContent)?.text }
                // The translation effect runs on the IO dispatcher, and this handler waits until
                // it finishes.
                withContext(Dispatchers.IO) {
                    TranslateEffect(selectedMessages, dispatch, this@SmsMessageEffects, event)()
                }
            }

            is SmsMessageEvents.TranslationEvents.TranslationSuccessful -> {
                DoToastEffect("Translation successful")
                // Selection is cleared only once translation reports success.
                dispatch(SmsMessageEvents.SelectionEvents.DeselectedAll)
            }

            is SmsMessageEvents.UnloadThread -> {
                // This stops every coroutine in the background scope, including the thread
                // observer, while leaving the scope usable for the next open.
                backgroundScope.coroutineContext.cancelChildren()
                threadJob?.cancel()
                // With threadJob cleared, the next Requested starts without a reference to a
                // previous job.
                threadJob = null
            }
            is SmsMessageEvents.CreateThreadThenSend -> {
                // Contact and phone destinations both reduce to their phone number.
                val addresses = event.composeDestinationItems.map { address ->
                    when (address) {
                        is ComposeDestination.ContactDestination -> address.phoneNumber
                        is ComposeDestination.PhoneDestination -> address.phoneNumber
                    }
                }
                // With no recipients there is nothing to look up, so the handler shows a toast and
                // stops.
                if (addresses.isEmpty()) {
                    // if addresses is empty show a prompt that says to add an address
                    DoToastEffect("No address provided", isShort = false)
                    return
                }
                // getOrNull turns a failed lookup into null, which the check below handles.
                val createThreadIfNeededResult = ThreadIdLookup.findThreadId(AppStoreContext.context, addresses).getOrNull()
                // Without a thread id the handler stops after the toast, so no thread row is saved.
                if (createThreadIfNeededResult == null) {
                    DoToastEffect("Error occurred while creating thread")
                    return
                }
                // The sender passed on is the device's ANDROID_ID secure setting.
                val sender = Settings.Secure.getString(AppStoreContext.context.contentResolver, Settings.Secure.ANDROID_ID)
                // OpenThreadEffect runs on IO with the resolved thread id, the address list and
                // the state snapshot.
                withContext(Dispatchers.IO) {
                    OpenThreadEffect(this@SmsMessageEffects, sender, createThreadIfNeededResult, addresses, dispatch, event, state)()
                }
            }

            else -> {}
        }
    }
}
