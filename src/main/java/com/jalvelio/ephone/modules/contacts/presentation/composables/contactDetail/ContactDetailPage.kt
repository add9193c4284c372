/*
 * Builds the detail screen for one contact from the contact-detail, contact-entity and
 * call-blocking stores and the bank and wallet config and account flows. It first settles the
 * contact's lookup URI, then uses it to turn a device-local contact id into its current local
 * form, and reads the contact under that fixed id. Delete, block and unblock confirmation dialogs
 * are shown while the matching store state holds a value. All action handlers and the navigator
 * share one coroutine scope and the remembered selectedContact state, so they act on the same
 * contact snapshot.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import android.app.Activity
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.contacts.core.store.detail.ContactDetailStore
import app.ephone.features.telecom.renmelix.presentation.stateAdapters.CallMeBackResultNotifier
import app.ephone.features.telecom.renmelix.presentation.stateAdapters.isContactActionsEnabled
import app.ephone.telecom.balance_transfer.presentation.adapters.BalanceTransferResultNotifierFor
import app.ephone.telecom.balance_transfer.presentation.adapters.rememberBalanceTransferRequestState
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankConfigRepository
import app.contacts.Contact
import app.contacts.BankAccountInfo
import app.contacts.ExternalProtocol
import app.prinevik.ImageSource
import contact.ContactServiceAccount
import contact.Action as ContactAction
import contact.ContactAddressViewModel
import contact.ContactEmailViewModel
import contact.ContactItemViewModel
import contact.ContactMessengerViewModel
import contact.ContactProfileImageViewModel
import contact.ContactViewModel
import app.contact.detail.ContactActionsModel
import app.contact.detail.ContactDetailPageModel
import app.ui.common.ModalDialog
import effects.EffectHandler
import app.ussd.runner.GoalExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localization.localize
import org.koin.androidx.compose.get
import selector.ContactPhoneDiscriminatorView
import redux.observeState
import app.startup.AppStoreContext
import sk.UssdStep
import app.wallet.result.WalletAccountStore
import app.wallet.result.WalletConfigRepository

object ContactDetailPage {

    /**
     * Returns whatever the holder currently contains, so an empty holder gives null.
     */
    fun stateToContact(state: MutableState<Contact?>): Contact? = state.value

    /**
     * Every store and repository parameter defaults to a Koin lookup made during composition, so
     * callers normally pass only contactId.
     */
    @Composable
    fun Stateful(
        contactId: String,
        contactDetailStore: ContactDetailStore = get(),
        contactEntityStore: ContactEntityStore = get(),
        bankConfigRepository: BankConfigRepository = get(),
        walletConfigRepository: WalletConfigRepository = get(),
        bankAccountRepository: BankAccountRepository = get(),
        walletAccountStore: WalletAccountStore = get(),
        goalExecutor: GoalExecutor = get(),
        callBlockingStore: CallBlockingStore = get(),
    ) {
        val coroutineScope = rememberCoroutineScope()

        // The cast throws if the composition's local context is not an Activity itself, for
        // example a wrapped context.
        val activity = LocalContext.current as Activity

        val contactDetailState = contactDetailStore.observeState()

        val contactEntityState = contactEntityStore.observeState()

        val blockingState = callBlockingStore.observeState()

        // The URI is recomputed whenever the entity state changes; it is an empty string until a
        // store query on the IO dispatcher finds it, and stays empty when neither source knows the contact.
        val contactUri = remember(contactEntityState.value) {
            mutableStateOf(contactEntityState.value.contactsById[contactId]?.lookupUri ?: "")
        }
        // The effect is keyed on the state object, which is recreated whenever the entity state
        // changes, so the IO lookup runs again after each change while the URI is still empty; a
        // null result leaves it empty.
        LaunchedEffect(contactUri) {
            if (contactUri.value.isEmpty()) {
                withContext(Dispatchers.IO) { contactEntityStore.repository.getLookupUri(contactId) }
                    ?.let { contactUri.value = it }
            }
        }
        // Copies a URI that has since appeared in the entity state over whatever the holder
        // contains, so a store value takes precedence over the queried one.
        contactEntityState.value.contactsById[contactId]?.lookupUri?.let {
            contactUri.value = it
        }

        val lookupUri = contactUri.value

        // ANDROID_ID is compared with the id prefix below; if it is null or differs, the original
        // contactId is used unchanged.
        val deviceId = Settings.Secure.getString(
            AppStoreContext.context.contentResolver,
            Settings.Secure.ANDROID_ID,
        )

        // Ids of contacts stored on this device start with the device id; the local part is
        // re-resolved through the lookup URI because it may have changed since.
        val fixedContactId = if (contactId.split("_")[0] == deviceId) {
            // Any failure, such as parsing an empty lookup URI, a failed query or a missing _id
            // column (getColumnIndex gives -1 and getLong throws), falls back to contactId, which
            // yields no change below.
            val localId = runCatching {
                val cursor = AppStoreContext.context.contentResolver
                    .query(Uri.parse(lookupUri), arrayOf("_id"), null, null, null)
                cursor.use {
                    // A null cursor or a result with no rows also falls back to contactId; when
                    // there are several rows, only the first is read.
                    if (cursor != null && cursor.count >= 1) {
                        cursor.moveToFirst()
                        cursor.getLong(cursor.getColumnIndex("_id")).toString()
                    } else {
                        contactId
                    }
                }
            }.getOrDefault(contactId)
            // Example: with device id D and contactId "D_12", a query returning _id 57 gives
            // "D_57"; a fallback gives back "D_12" itself.
            if (localId != contactId) {
                // Only the part before the first underscore is kept; everything after it is
                // replaced by the newly resolved local id.
                contactId.split("_")[0] + "_" + localId
            } else {
                contactId
            }
        } else {
            contactId
        }

        // Null when the entity store has no entry under the fixed id, in which case the phone
        // number below is null too.
        val contact = contactEntityState.value.contactsById[fixedContactId]

        // Uses the primary phone when there is one, otherwise the first listed phone; a contact
        // with no phones yields null.
        val phoneNumber = contact?.let { (it.primaryPhone() ?: it.phones.firstOrNull())?.value }

        // A missing number is passed as an empty string.
        val isCallMeBackRequesting = isContactActionsEnabled(phoneNumber.orEmpty())

        val balanceTransferState = rememberBalanceTransferRequestState(phoneNumber)

        CallMeBackResultNotifier()

        BalanceTransferResultNotifierFor(phoneNumber, UssdStep.CONTACT_ACTIONS)

        ContactPhoneDiscriminatorView.Content()

        // The delete dialog stays up as long as deleteState holds a request; dismissing it calls
        // cancelDelete on the store.
        val deleteRequest = contactDetailState.value.deleteState.valueOrNull()
        if (deleteRequest != null) {
            ModalDialog({ contactDetailStore.cancelDelete() }) {
                DeleteConfirmationDialog(deleteRequest, contactDetailStore, fixedContactId)()
            }
        }

        // Block and unblock confirmations each open their own dialog, and either one is dismissed
        // through ClearConfirmationLauncher.
        blockingState.value.blockNumberConfirmation.valueOrNull()?.let { number ->
            ModalDialog(ClearConfirmationLauncher(coroutineScope, callBlockingStore)) {
                CallActionsSection(number, blockingState, coroutineScope, callBlockingStore)()
            }
        }

        blockingState.value.unblockNumberConfirmation.valueOrNull()?.let { number ->
            ModalDialog(ClearConfirmationLauncher(coroutineScope, callBlockingStore)) {
                MessageActionsSection(number, blockingState, coroutineScope, callBlockingStore)()
            }
        }

        EffectHandler(contactDetailStore) { }

        // Remembered without keys, so it only holds the first snapshot; the effect below refreshes
        // it whenever the entity state or the phone number changes.
        val selectedContact = remember {
            mutableStateOf(contactEntityState.value.contactsById[fixedContactId])
        }

        LaunchedEffect(contactEntityState.value, phoneNumber) {
            selectedContact.value = contactEntityState.value.contactsById[fixedContactId]
        }

        // Each flow shows an empty list until its first emission, so on the first frames
        // toViewModel finds no bank configs and drops every bank service account.
        val bankConfigs = bankConfigRepository.observeConfigs().collectAsState(emptyList())

        val walletConfigs = walletConfigRepository.observeConfigs().collectAsState(emptyList())

        val bankAccounts = bankAccountRepository.observeAccounts().collectAsState(emptyList())

        val walletAccounts = walletAccountStore.observeAccounts().collectAsState(emptyList())

        val isLoading = contactEntityState.value.isLoading

        // Null while no contact is selected; isBlocked overrides the false that toViewModel always
        // sets, and is true only when blockedNumbers contains this phone number.
        val viewModel = selectedContact.value
            ?.toViewModel(bankConfigs.value, walletConfigs.value)
            ?.copy(isBlocked = blockingState.value.blockedNumbers.contains(phoneNumber))

        // Arguments are positional; every handler that takes selectedContact reads and writes the
        // same remembered state.
        val actions = ContactActionsModel(
            contactDetailState.value.areActionsExpanded,
            isCallMeBackRequesting,
            balanceTransferState.value,
            ModelInitAction(coroutineScope, selectedContact, goalExecutor),
            ContactRefreshAction(selectedContact, coroutineScope),
            ContactActionHandler(coroutineScope, activity, selectedContact),
            ToggleActionsHandler(contactDetailStore, contactDetailState),
            StateRefreshAction(selectedContact, coroutineScope),
            PhoneLaunchAction(coroutineScope, selectedContact, phoneNumber),
            StateSyncAction(selectedContact, coroutineScope),
            DeleteRequestHandler(contactDetailStore),
        )

        // The navigator gets the fixed id rather than the incoming contactId, so navigation and
        // delete act on the resolved contact.
        ContactDetailContent(
            ContactDetailPageModel(isLoading, viewModel, actions),
            ContactDetailNavigator(
                fixedContactId,
                contactDetailStore,
                coroutineScope,
                selectedContact,
                callBlockingStore,
                goalExecutor,
                bankAccounts,
                walletAccounts,
            ),
        )
    }

    /**
     * Maps a Contact to the screen's view model. Phones, emails and addresses become item models
     * that carry their labels and primary flags. Messenger accounts are collapsed into one entry
     * per prefix and type. A bank service account is kept only when a config with its configId
     * exists, and it takes its name and logo from that config; accounts without a matching config
     * are dropped by mapNotNull.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    private fun Contact.toViewModel(
        bankConfigs: List<BankConfig>,
        walletConfigs: List<*>,
    ): ContactViewModel =
        ContactViewModel(
            id,
            displayName(),
            isStarred,
            nickName,
            null,
            phones.map {
                // Phones use type.displayLabel, while emails and addresses use type.getLabel().
                ContactItemViewModel(it.type.displayLabel, it.value, it.primary)
            },
            emails.map {
                ContactEmailViewModel(it.type.getLabel(), it.value, it.isPrimary)
            },
            addresses.map {
                ContactAddressViewModel(it.type.getLabel(), it.address.toDisplayString(), it.isPrimary)
            },
            emptyList(),
            messengerAccounts
                .groupBy { it.data.split(" ").first() }
                .map { (_, accounts) ->
                    accounts
                        .groupBy { it.type }
                        .map { (type, typeAccounts) ->
                            ContactMessengerViewModel(
                                type.packageName,
                                when (type) {
                                    // Each of the four protocol cases resolves its icon through
                                    // its own localization key, with no substitution arguments.
                                    ExternalProtocol.TelegramProtocol -> localize("app.external.telegram.icon", emptyMap())
                                    ExternalProtocol.SignalProtocol -> localize("app.external.signal.icon", emptyMap())
                                    ExternalProtocol.MeetProtocol -> localize("app.external.meet.icon", emptyMap())
                                    ExternalProtocol.ImoProtocol -> localize("app.external.imo.icon", emptyMap())
                                },
                                typeAccounts.first().data,
                                typeAccounts.map {
                                    // Accounts are grouped by the first space-separated word of
                                    // their data, then by type. Example: two Telegram accounts
                                    // with data "alice a" and "alice b" form one entry showing
                                    // "alice a" with two actions, one per account, each carrying
                                    // its mime type and id and an empty image.
                                    ContactAction(ImageSource.Empty(), it.mimeType.value, it.id.value)
                                },
                            )
                        }
                }
                .flatMap { it },
            emptyList(),
            serviceAccounts.mapNotNull { account ->
                when (account) {
                    is BankAccountInfo.BankAccountData ->
                        bankConfigs.firstOrNull { it.id == account.configId }?.let { config ->
                            ContactServiceAccount.ContactBankAccountViewModel(
                                account.configId,
                                config.name,
                                account.bankAccount,
                                account.bankAccountName,
                                config.theme.bankLogo,
                            )
                        }
                }
            },
            profileImage?.let { ContactProfileImageViewModel(it.url.value) },
            relationships = emptyList(),
            isBlocked = false,
        )
}
