package app.contact

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.contacts.core.store.form.ContactFormEvents
import app.bank.ussd.BankConfigRepository
import app.contacts.AddressType
import app.contacts.ContactLabel
import app.contacts.EmailType
import app.contacts.ExternalProtocol
import app.contacts.ImportantDateType
import app.contacts.PhoneLabel
import app.contacts.SocialPlatform
import effects.CollectSideEffects
import app.cache2.EventDate
import app.contact.ui.ImportantDateChooserModel
import app.contact.ui.ProfileImageEditMenuState
import app.contact.ui.TypeEditorViewModel
import app.contact.ui.TypeSelectorMenuViewModel
import app.contact.state.BottomSheetType
import app.contact.state.ContactFormState
import formstate.ServiceAccountState
import formstore.ContactFormStore
import app.contacts.CustomLabel
import org.koin.androidx.compose.get
import storestate.collectStoreState
import app.wallet.result.WalletConfigRepository

/**
 * Builds the contact edit form from ContactFormStore state and forwards every user action back to
 * the store as a ContactFormEvents value.
 */
object ContactFormScreen {

    /**
     * Loads the contact on entry and resets the store on exit. Default parameters are resolved
     * through Koin.
     */
    @Composable
    fun Content(
        contactId: String,
        phoneNumbers: List<String>,
        emails: List<String>,
        formStore: ContactFormStore = get(),
        contactRepository: ContactEntityStore = get(),
        bankRepository: BankConfigRepository = get(),
        walletRepository: WalletConfigRepository = get(),
        isNewContact: Boolean
    ) {
        // This is one snapshot per recomposition. Every model below is rebuilt from it, and
        // lambdas that read data, such as ExpandToggled, DateClicked and relationship TypeClicked,
        // use the values of the composition that created them.
        val data: ContactFormState = collectStoreState(formStore).value

        // Keyed on contactId. The store is reset when the screen leaves composition or the id
        // changes, never on entry, so a loaded form is not cleared while it is shown and the next
        // use starts from empty fields.
        DisposableEffect(contactId) {
            onDispose {
                formStore.onEvent(ContactFormEvents.ResetFields)
            }
        }

        // Only contactId is a key, so new phoneNumbers, emails or isNewContact for the same id do
        // not reload the form. The payload combines the passed numbers and emails with whatever
        // contactRepository.find returns at launch time.
        LaunchedEffect(contactId) {
            formStore.onEvent(
                ContactFormEvents.PayloadEvents.LoadContactPayload(
                    isNewContact = isNewContact,
                    contactId = contactId,
                    contactPhoneNumbers = phoneNumbers,
                    contactEmails = emails,
                    contact = contactRepository.find(contactId)
                )
            )
        }

        // This cast throws ClassCastException if the composition's context is not an Activity,
        // such as a ContextWrapper. The activity's title is used as the chooser title.
        val activity = LocalContext.current as Activity

        // The contract class could not be identified beyond its shrunk name
        val imagePickerLauncher = rememberLauncherForActivityResult(e.c_2()) { result ->
            formStore.onEvent(ContactFormEvents.ProfileImageEvents.ImagePicked(result))
        }

        // The handler is empty, so this screen reacts to no side effect itself.
        CollectSideEffects(formStore) { }

        // The Unit key means this runs once per entry into composition, not again when contactId
        // changes. Both calls share one coroutine, so the wallet refresh starts only after the
        // bank refresh returns, and an exception from the first skips the second.
        LaunchedEffect(Unit) {
            bankRepository.refresh()
            walletRepository.refresh()
        }

        // Starts as an empty list until the repository emits. Until then, bank names resolve to ""
        // and selectType finds no bank.
        val bankConfigs = bankRepository.observeConfigs()
            .collectAsState(
                initial = emptyList()
            )

        val walletConfigs = walletRepository.observeConfigs()
            .collectAsState(initial = emptyList())

        // Labels offered by the type selector for the currently open bottom sheet
        val typeOptions = remember { mutableStateOf(emptyList<String>()) }

        // The options are written after composition, so the frame that opens a sheet still shows
        // the previous list, and the write triggers one more recomposition. The key is the whole
        // bottomSheetState, so a change to isShowing or index also recomputes the list.
        LaunchedEffect(data.bottomSheetState) {
            typeOptions.value = data.availableTypeLabels()
        }

        Column {
            ProfileEditorContent(
                ContactProfileImageViewModel(
                    (data.profileImage.newImage ?: data.profileImage.existingImage)?.uri,
                    { formStore.onEvent(ContactFormEvents.ProfileImageEvents.Clicked) }
                ),
                ProfileImageEditMenuState(
                    (data.profileImage.newImage ?: data.profileImage.existingImage)?.uri != null,
                    { formStore.onEvent(ContactFormEvents.ProfileImageEvents.Removed) },
                    {
                        // The sheet is collapsed before the picker is launched. The picked result
                        // comes back through imagePickerLauncher as ImagePicked.
                        formStore.onEvent(ContactFormEvents.BottomSheetEvents.Collapsed)
                        imagePickerLauncher.launch(
                            Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), activity.title)
                        )
                    },
                    {
                        formStore.onEvent(ContactFormEvents.BottomSheetEvents.Collapsed)
                        imagePickerLauncher.launch(
                            Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), activity.title)
                        )
                    },
                ),
                data.name.let {
                    ContactNameEditorViewModel(
                        it.expanded,
                        it.prefix,
                        it.firstName,
                        it.middleName,
                        it.lastName,
                        it.suffix,
                        it.fullName,
                        { value -> formStore.onEvent(ContactFormEvents.NameEvents.FirstNameChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.NameEvents.MiddleNameChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.NameEvents.LastNameChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.NameEvents.PrefixChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.NameEvents.SuffixChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.NameEvents.FullNameChanged(value)) },
                        { formStore.onEvent(ContactFormEvents.NameEvents.ExpandToggled(!data.name.expanded)) }
                    )
                },
                data.phoneticName.let {
                    ContactPhoneticNameEditorViewModel(
                        it.expanded,
                        it.firstNamePhonetic,
                        it.middleNamePhonetic,
                        it.lastNamePhonetic,
                        it.fullName,
                        { value -> formStore.onEvent(ContactFormEvents.PhoneticNameEvents.FirstNameChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.PhoneticNameEvents.MiddleNameChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.PhoneticNameEvents.LastNameChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.PhoneticNameEvents.FullNameChanged(value)) },
                        { formStore.onEvent(ContactFormEvents.PhoneticNameEvents.ExpandToggled(!data.phoneticName.expanded)) }
                    )
                },
                ContactNickNameEditorViewModel(
                    data.nickName ?: "",
                    { value -> formStore.onEvent(ContactFormEvents.NickNameEvents.Changed(value)) },
                    { formStore.onEvent(ContactFormEvents.NickNameEvents.Removed) }
                ),
                ContactPhonesEditorModel(
                    data.phones.map {
                        // Each phone is shown by its type label and raw number, in list order, so
                        // list indexes match the event indexes.
                        PhoneViewModel(
                            it.type.label(),
                            it.number,
                        )
                    },
                    { formStore.onEvent(ContactFormEvents.PhoneEvents.Added) },
                    { index -> formStore.onEvent(ContactFormEvents.PhoneEvents.Removed(index)) },
                    { index -> formStore.onEvent(ContactFormEvents.PhoneEvents.TypeClicked(index)) },
                    { index, number -> formStore.onEvent(ContactFormEvents.PhoneEvents.NumberChanged(index, number)) }
                ),
                ContactEmailsEditorViewModel(
                    data.emails.map {
                        EmailEditorViewModel(
                            it.type.label(),
                            it.plainEmail,
                        )
                    },
                    { formStore.onEvent(ContactFormEvents.EmailEvents.Added) },
                    { index -> formStore.onEvent(ContactFormEvents.EmailEvents.Removed(index)) },
                    { index -> formStore.onEvent(ContactFormEvents.EmailEvents.TypeClicked(index)) },
                    { index, email -> formStore.onEvent(ContactFormEvents.EmailEvents.EmailChanged(index, email)) }
                ),
                ServiceAccountsEditorState(
                    data.serviceAccounts,
                    { formStore.onEvent(ContactFormEvents.ServiceAccountEvents.Added) },
                    { index -> formStore.onEvent(ContactFormEvents.ServiceAccountEvents.Removed(index)) },
                    { index -> formStore.onEvent(ContactFormEvents.ServiceAccountEvents.TypeClicked(index)) },
                    { index, account -> formStore.onEvent(ContactFormEvents.ServiceAccountEvents.AccountChanged(index, account)) }
                ),
                ContactAddressesEditorViewModel(
                    data.addresses.map {
                        AddressEditorViewModel(
                            it.type.label(),
                            it.street,
                            it.city,
                            it.state,
                            it.country
                        )
                    },
                    { formStore.onEvent(ContactFormEvents.AddressEvents.Added) },
                    { index -> formStore.onEvent(ContactFormEvents.AddressEvents.Removed(index)) },
                    { index -> formStore.onEvent(ContactFormEvents.AddressEvents.TypeClicked(index)) },
                    { index, street -> formStore.onEvent(ContactFormEvents.AddressEvents.StreetChanged(index, street)) },
                    { index, city -> formStore.onEvent(ContactFormEvents.AddressEvents.CityChanged(index, city)) },
                    { index, state -> formStore.onEvent(ContactFormEvents.AddressEvents.StateChanged(index, state)) },
                    { index, country -> formStore.onEvent(ContactFormEvents.AddressEvents.CountryChanged(index, country)) }
                ),
                ImportantDatesEditorState(
                    data.importantDates.map {
                        ContactImportantDateViewModel(
                            it.type.label(),
                            it.eventDate,
                        )
                    },
                    { formStore.onEvent(ContactFormEvents.ImportantDateEvents.Added) },
                    { index -> formStore.onEvent(ContactFormEvents.ImportantDateEvents.Removed(index)) },
                    { index -> formStore.onEvent(ContactFormEvents.ImportantDateEvents.TypeClicked(index)) },
                    { index ->
                        formStore.onEvent(
                            ContactFormEvents.ImportantDateEvents.DateClicked(index, data.importantDates[index].eventDate)
                        )
                    },
                ),
                MessagingAccountsEditorModel(
                    { formStore.onEvent(ContactFormEvents.MessengerAccountEvents.Added) },
                    { index -> formStore.onEvent(ContactFormEvents.MessengerAccountEvents.Removed(index)) },
                    { index -> formStore.onEvent(ContactFormEvents.MessengerAccountEvents.TypeClicked(index)) },
                    { index, username -> formStore.onEvent(ContactFormEvents.MessengerAccountEvents.UsernameChanged(index, username)) }
                ),
                SocialMediaLinksEditorModel(
                    data.socialMediaLinks.map {
                        SocialMediaLinkEditorState(
                            it.platform.platformName(),
                            it.urlPlain
                        )
                    },
                    { formStore.onEvent(ContactFormEvents.SocialMediaLinkEvents.Added) },
                    { index -> formStore.onEvent(ContactFormEvents.SocialMediaLinkEvents.Removed(index)) },
                    { index -> formStore.onEvent(ContactFormEvents.SocialMediaLinkEvents.TypeClicked(index)) },
                    { index, url -> formStore.onEvent(ContactFormEvents.SocialMediaLinkEvents.UrlChanged(index, url)) }
                ),
                ContactRelationshipsEditorViewModel(
                    data.relationshipsState.relationships.map {
                        // Relationship rows carry name and label only. The type itself is sent
                        // back on TypeClicked.
                        ContactRelationship(
                            it.contactName,
                            it.type.label()
                        )
                    },
                    { formStore.onEvent(ContactFormEvents.RelationshipEvents.Added) },
                    { index -> formStore.onEvent(ContactFormEvents.RelationshipEvents.Removed(index)) },
                    { index ->
                        formStore.onEvent(
                            ContactFormEvents.RelationshipEvents.TypeClicked(index, data.relationshipsState.relationships[index].type)
                        )
                    },
                    { index, name -> formStore.onEvent(ContactFormEvents.RelationshipEvents.NameChanged(index, name)) },
                    { index -> formStore.onEvent(ContactFormEvents.RelationshipEvents.ContactPickRequested(index)) }
                ),
                data.bottomSheetState.type.let { type: BottomSheetType ->
                    ImportantDateChooserModel(
                        if (type is BottomSheetType.ImportantDateChooser) {
                            // When no date chooser is open, index 0 and today's date are
                            // placeholders. The model is built on every composition either way.
                            type.index
                        } else {
                            0
                        },
                        if (type is BottomSheetType.ImportantDateChooser) {
                            type.date
                        } else {
                            EventDate.today()
                        },
                        { formStore.onEvent(ContactFormEvents.BottomSheetEvents.Collapsed) },
                        { index, date -> formStore.onEvent(ContactFormEvents.ImportantDateEvents.DateChanged(index, date)) },
                    )
                },
                data.workInfo.let {
                    ContactWorkInfoEditorViewModel(
                        it.jobTitle,
                        it.companyName,
                        it.isOpen,
                        { value -> formStore.onEvent(ContactFormEvents.WorkInfoEvents.CompanyNameChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.WorkInfoEvents.JobTitleChanged(value)) },
                        { formStore.onEvent(ContactFormEvents.WorkInfoEvents.Closed) },
                        { formStore.onEvent(ContactFormEvents.WorkInfoEvents.Opened) }
                    )
                },
                data.note.let {
                    NoteEditorModel(
                        it.note,
                        it.isOpened,
                        { formStore.onEvent(ContactFormEvents.NoteEvents.Removed) },
                        { formStore.onEvent(ContactFormEvents.NoteEvents.Opened) },
                        { value -> formStore.onEvent(ContactFormEvents.NoteEvents.Changed(value)) },
                    )
                },
                ContactRingtoneEditorViewModel(
                    {}
                ),
                ContactVibrationPatternEditorViewModel(
                    {}
                ),
                ContactBottomSheetViewModel(
                    data.bottomSheetState.type,
                    data.bottomSheetState.isShowing,
                    { formStore.onEvent(ContactFormEvents.BottomSheetEvents.Collapsed) }
                ),
                TypeSelectorMenuViewModel(
                    (data.bottomSheetState.type as? BottomSheetType.TypeSelector)?.index ?: 0,
                    typeOptions.value,
                    when (data.bottomSheetState.type) {
                        is BottomSheetType.TypeSelector -> {
                            when ((data.bottomSheetState.type as BottomSheetType.TypeSelector).kind) {
                                // getOrNull turns an index left over after a removal into ""
                                // instead of throwing. The casts hold because the enclosing branch
                                // already checked the sheet type.
                                BottomSheetType.TypeSelectorKind.PHONE -> data.phones.getOrNull(
                                    (data.bottomSheetState.type as BottomSheetType.TypeSelector).index
                                )?.type?.label() ?: ""
                                BottomSheetType.TypeSelectorKind.EMAIL -> data.emails.getOrNull(
                                    (data.bottomSheetState.type as BottomSheetType.TypeSelector).index
                                )?.type?.label() ?: ""
                                BottomSheetType.TypeSelectorKind.ADDRESS -> data.addresses.getOrNull(
                                    (data.bottomSheetState.type as BottomSheetType.TypeSelector).index
                                )?.type?.label() ?: ""
                                BottomSheetType.TypeSelectorKind.IMPORTANT_DATE -> data.importantDates.getOrNull(
                                    (data.bottomSheetState.type as BottomSheetType.TypeSelector).index
                                )?.type?.label() ?: ""
                                BottomSheetType.TypeSelectorKind.MESSENGER -> data.messengerAccounts.getOrNull(
                                    (data.bottomSheetState.type as BottomSheetType.TypeSelector).index
                                )?.type?.label() ?: ""
                                BottomSheetType.TypeSelectorKind.SOCIAL -> data.socialMediaLinks.getOrNull(
                                    (data.bottomSheetState.type as BottomSheetType.TypeSelector).index
                                )?.platform?.platformName() ?: ""
                                BottomSheetType.TypeSelectorKind.RELATIONSHIP -> data.relationshipsState.relationships.getOrNull(
                                    (data.bottomSheetState.type as BottomSheetType.TypeSelector).index
                                )?.type?.label() ?: ""
                                // Only bank-account entries yield a name. Other
                                // ServiceAccountState variants, an unknown configId, or an empty
                                // config list before the first emission all give "".
                                BottomSheetType.TypeSelectorKind.SERVICE_ACCOUNT -> {
                                    val bankAccount = data.serviceAccounts.getOrNull(
                                        (data.bottomSheetState.type as BottomSheetType.TypeSelector).index
                                    ) as? ServiceAccountState.BankAccountInfo
                                    // Only bankConfigs is searched, so a configId that belongs to
                                    // a wallet config shows as "".
                                    bankNameFor(bankConfigs, bankAccount?.configId) ?: ""
                                }
                            }
                        }
                        else -> ""
                    },
                    { kind, text, index ->
                        selectType(formStore, kind, text, index, bankConfigs.value + walletConfigs.value)
                    },
                    { formStore.onEvent(ContactFormEvents.BottomSheetEvents.Collapsed) },
                    { formStore.onEvent(ContactFormEvents.BottomSheetEvents.TypeEditorRequested) }
                ),
                TypeEditorViewModel(
                    (data.bottomSheetState.type as? BottomSheetType.TypeEditor)?.index ?: 0,
                    when (data.bottomSheetState.type) {
                        is BottomSheetType.TypeEditor -> {
                            when ((data.bottomSheetState.type as BottomSheetType.TypeEditor).kind) {
                                // This mirrors the selector branches, keyed on the TypeEditor
                                // index instead.
                                BottomSheetType.TypeSelectorKind.PHONE -> data.phones.getOrNull(
                                    (data.bottomSheetState.type as BottomSheetType.TypeEditor).index
                                )?.type?.label() ?: ""
                                BottomSheetType.TypeSelectorKind.EMAIL -> data.emails.getOrNull(
                                    (data.bottomSheetState.type as BottomSheetType.TypeEditor).index
                                )?.type?.label() ?: ""
                                BottomSheetType.TypeSelectorKind.ADDRESS -> data.addresses.getOrNull(
                                    (data.bottomSheetState.type as BottomSheetType.TypeEditor).index
                                )?.type?.label() ?: ""
                                BottomSheetType.TypeSelectorKind.IMPORTANT_DATE -> data.importantDates.getOrNull(
                                    (data.bottomSheetState.type as BottomSheetType.TypeEditor).index
                                )?.type?.label() ?: ""
                                BottomSheetType.TypeSelectorKind.MESSENGER -> data.messengerAccounts.getOrNull(
                                    (data.bottomSheetState.type as BottomSheetType.TypeEditor).index
                                )?.type?.label() ?: ""
                                BottomSheetType.TypeSelectorKind.SOCIAL -> data.socialMediaLinks.getOrNull(
                                    (data.bottomSheetState.type as BottomSheetType.TypeEditor).index
                                )?.platform?.platformName() ?: ""
                                BottomSheetType.TypeSelectorKind.RELATIONSHIP -> data.relationshipsState.relationships.getOrNull(
                                    (data.bottomSheetState.type as BottomSheetType.TypeEditor).index
                                )?.type?.label() ?: ""
                                BottomSheetType.TypeSelectorKind.SERVICE_ACCOUNT -> {
                                    val bankAccount = data.serviceAccounts.getOrNull(
                                        (data.bottomSheetState.type as BottomSheetType.TypeEditor).index
                                    ) as? ServiceAccountState.BankAccountInfo
                                    bankNameFor(bankConfigs, bankAccount?.configId) ?: ""
                                }
                            }
                        }
                        else -> ""
                    },
                    { kind, text, index ->
                        selectType(formStore, kind, text, index, bankConfigs.value + walletConfigs.value)
                    },
                    { formStore.onEvent(ContactFormEvents.BottomSheetEvents.Collapsed) },
                ),
                data.isSaving,
                data.isValid,
                bankConfigs.value,
                walletConfigs.value,
                {},
                {},
                { formStore.onEvent(ContactFormEvents.SubmitAction) }
            )
        }
    }

    // Looks up the display name of the bank config with the given id
    @JvmStatic
    fun bankNameFor(bankConfigs: State<List<BankConfig>>, configId: String?) : String? {
        // Returns null when no config has configId, including when configId is null and no id
        // equals null. With duplicate ids the first match's name is used: for [a→"X", a→"Y"] and
        // "a", the result is "X". Reading bankConfigs.value inside composition ties the caller to
        // later updates.
        var bankName : String? = null
        if (bankConfigs.value.any{
            it.id == configId
        } == true) {
            // first() cannot throw here, because any() above already found a match.
            bankName =bankConfigs.value.filter { it.id == configId }.let {
                it.first().name
            }
        }
        return bankName
    }

    // Collapses the sheet and applies the type picked for the entry at index
    @JvmStatic
    fun selectType(
        formEvents: ContactFormStore,
        kind: BottomSheetType.TypeSelectorKind,
        text: String,
        index: Int,
        banks: List<BankConfig>
    ) {
        // Collapsed is sent before any type change, whatever the text. Text that resolves to no
        // type only closes the sheet.
        formEvents.onEvent(ContactFormEvents.BottomSheetEvents.Collapsed)
        when (kind) {
            BottomSheetType.TypeSelectorKind.PHONE -> {
                // fromLabel returning null means no event is sent.
                PhoneLabel.fromLabel(text)?.let {
                    formEvents.onEvent(ContactFormEvents.PhoneEvents.TypeChanged(it, index))
                }
            }
            BottomSheetType.TypeSelectorKind.EMAIL -> {
                EmailType.fromLabel(text)?.let {
                    formEvents.onEvent(ContactFormEvents.EmailEvents.TypeChanged(it, index))
                }
            }
            BottomSheetType.TypeSelectorKind.ADDRESS -> {
                AddressType.fromLabel(text)?.let {
                    formEvents.onEvent(ContactFormEvents.AddressEvents.TypeChanged(it, index))
                }
            }
            BottomSheetType.TypeSelectorKind.IMPORTANT_DATE -> {
                when {
                    // The comparison is exact and case sensitive. Any other text, e.g. "birthday",
                    // becomes a custom type only if CustomLabel.from accepts it; otherwise nothing
                    // is sent.
                    text == "Birthday" -> ImportantDateType.Birthday
                    text == "Anniversary" -> ImportantDateType.Anniversary
                    text == "Other" -> ImportantDateType.Other
                    else -> CustomLabel.from(text).orNull()?.value?.let {
                        ImportantDateType.Custom(it)
                    }
                }?.let  {
                    formEvents.onEvent(ContactFormEvents.ImportantDateEvents.TypeChanged(it, index))
                }
            }
            BottomSheetType.TypeSelectorKind.MESSENGER -> {
                ExternalProtocol.fromName(text)?.let {
                    // Messenger and relationship events take (index, type), while phone, email,
                    // address, date and social events take (type, index).
                    formEvents.onEvent(ContactFormEvents.MessengerAccountEvents.TypeChanged(index, it))
                }
            }
            BottomSheetType.TypeSelectorKind.SOCIAL -> {
                when {
                    // These are exact matches. A different spelling, e.g. "TikTok", falls through
                    // to the custom branch.
                    text == "Tiktok" -> SocialPlatform.TiktokPlatform
                    text == "Telegram" -> SocialPlatform.TelegramPlatform
                    text == "Facebook" -> SocialPlatform.FacebookPlatform
                    text == "Youtube" -> SocialPlatform.YoutubePlatform
                    text == "Twitter" -> SocialPlatform.TwitterPlatform
                    text == "LinkedIn" -> SocialPlatform.LinkedInPlatform
                    text == "Instagram" -> SocialPlatform.InstagramPlatform
                    text == "Github" -> SocialPlatform.GithubPlatform
                    else -> CustomLabel.from(text).orNull()?.value?.let {
                        SocialPlatform.CustomPlatform(it)
                    }
                }?.let {
                    formEvents.onEvent(
                        ContactFormEvents.SocialMediaLinkEvents.TypeChanged(
                            it,
                            index
                        )
                    )
                }
            }
            BottomSheetType.TypeSelectorKind.RELATIONSHIP -> {
                when {
                    // Each comparison is full-string equality, so "DomesticPartner" never matches
                    // "Partner" and their order does not matter.
                    text == "Mother" -> ContactLabel.MotherLabel
                    text == "Parent" -> ContactLabel.ParentLabel
                    text == "Sister" -> ContactLabel.SisterLabel
                    text == "Spouse" -> ContactLabel.SpouseLabel
                    text == "Manager" -> ContactLabel.ManagerLabel
                    text == "Assistant" -> ContactLabel.AssistantLabel
                    text == "Relative" -> ContactLabel.RelativeLabel
                    text == "Child" -> ContactLabel.ChildLabel
                    text == "DomesticPartner" -> ContactLabel.DomesticPartnerLabel
                    text == "Partner" -> ContactLabel.PartnerLabel
                    text == "Reference" -> ContactLabel.ReferenceLabel
                    text == "Brother" -> ContactLabel.BrotherLabel
                    text == "Father" -> ContactLabel.FatherLabel
                    text == "Friend" -> ContactLabel.FriendLabel
                    else -> CustomLabel.from(text).orNull()?.value?.let {
                        ContactLabel.CustomLabel(it)
                    }
                }?.let {
                    formEvents.onEvent(ContactFormEvents.RelationshipEvents.TypeChanged(index, it))
                }
            }
            BottomSheetType.TypeSelectorKind.SERVICE_ACCOUNT -> {
                // Matching is by exact display name. The first config with that name wins, and if
                // no name matches, no event is sent.
                banks.find { it.name == text }?.let {
                    formEvents.onEvent(ContactFormEvents.ServiceAccountEvents.ConfigIdUpdated(it.id, index))
                }
            }
        }
    }
}
