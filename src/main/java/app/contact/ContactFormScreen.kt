/*
 * Builds the add or edit contact form from a ContactFormStore's state, and turns every user action
 * into a ContactFormEvents value sent back through formStore.onEvent. Content reads the store's
 * state once per recomposition and starts effects keyed on contactId, on the store and on Unit. It
 * then rebuilds one model per form section, each holding the current values plus callbacks into
 * the store. Bottom sheets follow data.bottomSheetState: the type selector and type editor take
 * their target entry from its index, currentTypeLabel shows that entry's label, and selectType
 * maps the picked text back to a typed value. Bank and wallet configs are collected from their
 * repositories and feed both the bank-account labels and the editor content.
 */
package app.contact

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import app.ephone.navigation.state.NavigationStore
import app.bank.ussd.BankConfigRepository
import app.wallet.result.WalletConfigRepository
import app.contacts.AddressType
import app.contacts.ContactLabel
import app.contacts.EmailType
import app.contacts.ExternalProtocol
import app.contacts.ImportantDateType
import app.contacts.PhoneLabel
import app.contacts.SocialPlatform
import app.cache2.EventDate
import app.contact.ui.ContactProfileImageEditMenuViewModel
import app.contact.ui.ImportantDateChooserViewModel
import app.contact.ui.TypeEditorViewModel
import app.contact.ui.TypeSelectorMenuViewModel
import app.contact.state.BankAccountInfo
import app.contact.state.BottomSheetType
import app.contact.state.ContactFormState
import formstore.ContactFormStore
import validation.PhoneContact
import org.koin.androidx.compose.get
import app.store.collectStoreState

object ContactFormScreen {

    /**
     * The store and the three repositories default to Koin's get(), so callers usually pass only
     * contactId, phoneNumbers, emails and isNewContact; the last three matter only when the open
     * effect starts.
     */
    @Composable
    fun Content(
        contactId: String?,
        phoneNumbers: List<String>,
        emails: List<String>,
        formStore: ContactFormStore = get(),
        contactRepository: ContactEntityStore = get(),
        bankRepository: BankConfigRepository = get(),
        walletRepository: WalletConfigRepository = get(),
        isNewContact: Boolean
    ) {
        // This is one snapshot per recomposition. Every model below is rebuilt from it, and
        // lambdas that read data, such as the expand toggles and DateClicked, use the values of
        // the composition that created them.
        val data: ContactFormState = collectStoreState(formStore).value

        // The block returns a dispose handle, so what ContactFormClosedHandler returns runs when
        // contactId changes or the screen leaves composition; with a new contactId, the old handle
        // is disposed before the new one is created.
        DisposableEffect(contactId) {
            ContactFormClosedHandler(formStore)
        }

        // Only contactId is a key, so new phoneNumbers, emails or isNewContact for the same id do
        // not reload the form. The form is filled from the passed numbers and emails, or from
        // the contact that contactRepository holds at launch time.
        LaunchedEffect(contactId) {
            // When contactId changes, this coroutine is cancelled and a new one starts with the
            // arguments of that composition.
            OpenCoroutine(contactId, formStore, phoneNumbers, emails, isNewContact, contactRepository)
        }

        // A saved contact opens its detail page; a failed save is logged.
        LaunchedEffect(formStore) {
            // collect suspends for as long as the flow is active, and the coroutine is cancelled
            // only when formStore changes or the screen leaves; currentState is read as each event
            // arrives, not from this composition's data snapshot.
            formStore.getEventFlow().collect { event -> SubmitResultCoroutine(event, formStore.currentState) }
        }

        // This cast needs the composition's context to be an Activity; its title labels the image
        // chooser below.
        val activity = LocalContext.current as Activity

        // The picked image's uri becomes the contact's new profile image
        val imagePickerLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            profileImagePickHandler(formStore)
        )

        // The Unit key means this runs once per entry into composition, not again when contactId
        // changes. Both calls share one coroutine off the main thread (they read the database), so
        // the wallet refresh starts only after the bank refresh returns, and an exception from the
        // first skips the second.
        LaunchedEffect(Unit) {
            IoDispatchCoroutine(bankRepository, walletRepository)
        }

        // Until the first emission bankConfigs holds an empty list, so bank-account labels read ""
        // and a bank pick in selectType finds no match.
        val bankConfigs = bankRepository.observeConfigs()
            .collectAsState(
                initial = emptyList()
            )

        // Starts as an empty list, like the bank configs, and is passed through to the editor
        // unchanged.
        val walletConfigs = walletRepository.observeConfigs()
            .collectAsState(initial = emptyList())

        // Labels offered by the type selector for the currently open bottom sheet
        val typeOptions = remember { mutableStateOf(emptyList<String>()) }

        // The options are recomputed only when bottomSheetState differs by equality from the
        // previous key; before the first run, the selector sees an empty list.
        LaunchedEffect(data.bottomSheetState) {
            // The labels come from the data snapshot of the composition that launched this effect,
            // so they match the sheet state that triggered it.
            typeOptions.value = data.availableTypeLabels()
        }

        // Only one child is emitted; all sections live inside ProfileEditorContent.
        Column {
            // The models are passed by position, so their order here must match
            // ProfileEditorContent's parameter list; the profile image uses newImage when set,
            // else existingImage, else null.
            ProfileEditorContent(
                ContactProfileImageViewModel(
                    (data.profileImage.newImage ?: data.profileImage.existingImage)?.url?.value,
                    SheetExpandHiddenCallback(formStore)
                ),
                ContactProfileImageEditMenuViewModel(
                    (data.profileImage.newImage ?: data.profileImage.existingImage) != null,
                    { formStore.onEvent(ContactFormEvents.ProfileImageEvents.Removed) },
                    {
                        // The sheet is collapsed before the picker is launched. The picked result
                        // comes back through imagePickerLauncher as Changed.
                        formStore.onEvent(ContactFormEvents.BottomSheetEvents.Collapsed)
                        imagePickerLauncher.launch(
                            Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), activity.title)
                        )
                    },
                    {
                        // This second handler sends the same collapse and then the same launch as
                        // the one above.
                        formStore.onEvent(ContactFormEvents.BottomSheetEvents.Collapsed)
                        // The result goes to profileImagePickHandler, which was registered with
                        // the launcher, not back to this lambda.
                        imagePickerLauncher.launch(
                            Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), activity.title)
                        )
                    },
                ),
                data.name.let {
                    // Each name part and the full name are passed separately, and each has its own
                    // change event, so editing one field sends only that field's event.
                    ContactNameEditorViewModel(
                        it.expanded,
                        it.prefix,
                        it.firstName,
                        it.middleName,
                        it.lastName,
                        it.suffix,
                        it.fullName,
                        { value -> formStore.onEvent(ContactFormEvents.NameEvents.PrefixChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.NameEvents.FirstNameChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.NameEvents.MiddleNameChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.NameEvents.LastNameChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.NameEvents.SuffixChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.NameEvents.FullNameChanged(value)) },
                        {
                            // Example: with data.name.expanded true, a tap sends FieldCollapsed; a
                            // second tap before the next recomposition would send FieldCollapsed
                            // again, because the lambda keeps this snapshot.
                            formStore.onEvent(
                                if (data.name.expanded) ContactFormEvents.NameEvents.FieldCollapsed
                                else ContactFormEvents.NameEvents.FieldExpanded
                            )
                        }
                    )
                },
                data.phoneticName.let {
                    // The phonetic section has no prefix or suffix, only first, middle, last and
                    // full name, plus the same expand toggle.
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
                        {
                            // Like the name toggle, the expanded flag read here belongs to the
                            // snapshot that created this lambda.
                            formStore.onEvent(
                                if (data.phoneticName.expanded) ContactFormEvents.PhoneticNameEvents.FieldCollapsed
                                else ContactFormEvents.PhoneticNameEvents.FieldExpanded
                            )
                        }
                    )
                },
                ContactNickNameEditorViewModel(
                    data.nickName ?: "",
                    { value -> formStore.onEvent(ContactFormEvents.NickNameEvents.Changed(value)) },
                    { formStore.onEvent(ContactFormEvents.NickNameEvents.Removed) }
                ),
                ContactPhonesEditorModel(
                    data.phones.map {
                        // Rows follow data.phones order, and the index callbacks below address
                        // entries by that position; Changed takes the number first and the index
                        // second.
                        PhoneViewModel(
                            it.type.displayLabel,
                            it.number,
                        )
                    },
                    { formStore.onEvent(ContactFormEvents.PhoneEvents.Added()) },
                    { index -> formStore.onEvent(ContactFormEvents.PhoneEvents.Removed(index)) },
                    { index -> formStore.onEvent(typeSelectorFor(BottomSheetType.TypeSelectorKind.PHONE, index)) },
                    { index, number -> formStore.onEvent(ContactFormEvents.PhoneEvents.Changed(number, index)) }
                ),
                ContactEmailsEditorViewModel(
                    data.emails.map {
                        // The row label uses type.getLabel(), the same call that currentTypeLabel
                        // uses for EMAIL, so the selector's current text matches the row.
                        EmailEditorViewModel(
                            it.type.getLabel(),
                            it.plainEmail,
                        )
                    },
                    { formStore.onEvent(ContactFormEvents.EmailEvents.Added) },
                    { index -> formStore.onEvent(ContactFormEvents.EmailEvents.Removed(index)) },
                    { index -> formStore.onEvent(typeSelectorFor(BottomSheetType.TypeSelectorKind.EMAIL, index)) },
                    { index, email -> formStore.onEvent(ContactFormEvents.EmailEvents.Changed(email, index)) }
                ),
                ContactServiceAccountsEditorViewModel(
                    data.serviceAccounts,
                    { type -> formStore.onEvent(ContactFormEvents.ServiceAccountEvents.Added(type)) },
                    { index -> formStore.onEvent(ContactFormEvents.ServiceAccountEvents.Removed(index)) },
                    bottomSheetExpandHandler(formStore),
                    { index, account -> formStore.onEvent(ContactFormEvents.ServiceAccountEvents.Changed(account, index)) }
                ),
                ContactAddressesEditorViewModel(
                    data.addresses.map {
                        // Each address field has its own change event, and each carries the new
                        // value followed by the entry's index.
                        AddressEditorViewModel(
                            it.type.getLabel(),
                            it.neighbourhood,
                            it.city,
                            it.state,
                            it.country
                        )
                    },
                    { formStore.onEvent(ContactFormEvents.AddressEvents.Added) },
                    { index -> formStore.onEvent(ContactFormEvents.AddressEvents.Removed(index)) },
                    { index -> formStore.onEvent(typeSelectorFor(BottomSheetType.TypeSelectorKind.ADDRESS, index)) },
                    { index, value -> formStore.onEvent(ContactFormEvents.AddressEvents.NeighbourhoodChanged(value, index)) },
                    { index, city -> formStore.onEvent(ContactFormEvents.AddressEvents.CityChanged(city, index)) },
                    { index, state -> formStore.onEvent(ContactFormEvents.AddressEvents.StateChanged(state, index)) },
                    { index, country -> formStore.onEvent(ContactFormEvents.AddressEvents.CountryChanged(country, index)) }
                ),
                ContactImportantDatesEditorViewModel(
                    data.importantDates.map {
                        // ListItemSheetExpandCallback gets the whole data snapshot of this
                        // composition, not just formStore.
                        ContactImportantDateViewModel(
                            it.type.getLabel(),
                            it.eventDate,
                        )
                    },
                    { formStore.onEvent(ContactFormEvents.ImportantDateEvents.Added) },
                    { index -> formStore.onEvent(ContactFormEvents.ImportantDateEvents.Removed(index)) },
                    { index -> formStore.onEvent(typeSelectorFor(BottomSheetType.TypeSelectorKind.IMPORTANT_DATE, index)) },
                    ListItemSheetExpandCallback(formStore, data),
                ),
                ContactMessagingAccountsEditorViewModel(
                    data.messengerAccounts.map {
                        // The row label is the type's packageName; the MessengerAccountEvents used
                        // here take the index first and the value second, the reverse of the phone
                        // and email events.
                        MessagingAccountEditorState(
                            it.type.packageName,
                            it.username
                        )
                    },
                    { formStore.onEvent(ContactFormEvents.MessengerAccountEvents.Added) },
                    { index -> formStore.onEvent(ContactFormEvents.MessengerAccountEvents.Removed(index)) },
                    { index -> formStore.onEvent(typeSelectorFor(BottomSheetType.TypeSelectorKind.MESSENGER_ACCOUNT, index)) },
                    { index, username -> formStore.onEvent(ContactFormEvents.MessengerAccountEvents.UsernameChanged(index, username)) }
                ),
                ContactSocialMediaLinksEditorViewModel(
                    data.socialMediaLinks.map {
                        // The label is platformName(); selectType maps text back to a platform
                        // only on an exact, case-sensitive match with its literals, and otherwise
                        // takes the custom path.
                        SocialMediaLinkEditorState(
                            it.type.platformName(),
                            it.urlPlain
                        )
                    },
                    { formStore.onEvent(ContactFormEvents.SocialMediaLinkEvents.Added) },
                    { index -> formStore.onEvent(ContactFormEvents.SocialMediaLinkEvents.Removed(index)) },
                    { index -> formStore.onEvent(typeSelectorFor(BottomSheetType.TypeSelectorKind.SOCIAL_MEDIA_LINK, index)) },
                    { index, url -> formStore.onEvent(ContactFormEvents.SocialMediaLinkEvents.URLChanged(url, index)) }
                ),
                ContactRelationshipsEditorViewModel(
                    data.relationshipsState.relationships.map {
                        // The row label is labelText(), which selectType matches against
                        // ContactLabel values; RelationshipEvents take the index before the value.
                        ContactRelationshipEditorViewModel(
                            it.contactName,
                            it.type.labelText()
                        )
                    },
                    { index, name -> formStore.onEvent(ContactFormEvents.RelationshipEvents.ContactNameChanged(index, name)) },
                    { index -> formStore.onEvent(typeSelectorFor(BottomSheetType.TypeSelectorKind.RELATIONSHIP, index)) },
                    { index, name -> formStore.onEvent(ContactFormEvents.RelationshipEvents.ContactNameChanged(index, name)) },
                    { formStore.onEvent(ContactFormEvents.RelationshipEvents.Added) },
                    { index -> formStore.onEvent(ContactFormEvents.RelationshipEvents.Removed(index)) },
                ),
                data.bottomSheetState.type.let { type ->
                    ImportantDateChooserViewModel(
                        if (type is BottomSheetType.ImportantDateChooser) {
                            // The index and date come from the chooser sheet only while it is the
                            // open sheet type.
                            type.index
                        } else {
                            // Any other sheet type gives index 0.
                            0
                        },
                        if (type is BottomSheetType.ImportantDateChooser) {
                            // The chooser starts from the date stored in the sheet state.
                            type.date
                        } else {
                            // With no chooser sheet open, today's date is passed.
                            EventDate.today()
                        },
                        { formStore.onEvent(ContactFormEvents.BottomSheetEvents.Collapsed) },
                        { date, index ->
                            formStore.onEvent(ContactFormEvents.BottomSheetEvents.Collapsed)
                            // The sheet is collapsed first, and then the chosen date is written to
                            // the entry at the index the chooser reports.
                            formStore.onEvent(ContactFormEvents.ImportantDateEvents.Changed(date, index))
                        },
                    )
                },
                data.workInfo.let {
                    // isOpen selects the Opened or Closed event; the two callbacks are passed
                    // separately rather than as one toggle.
                    ContactWorkInfoEditorViewModel(
                        it.companyName,
                        it.jobTitle,
                        it.isOpen,
                        { value -> formStore.onEvent(ContactFormEvents.WorkInfoEvents.CompanyNameChanged(value)) },
                        { value -> formStore.onEvent(ContactFormEvents.WorkInfoEvents.JobTitleChanged(value)) },
                        { formStore.onEvent(ContactFormEvents.WorkInfoEvents.Closed) },
                        { formStore.onEvent(ContactFormEvents.WorkInfoEvents.Opened) }
                    )
                },
                data.note.let {
                    // The note keeps its text and its opened flag separately, so Removed and
                    // Opened are separate events from Changed.
                    NoteEditorModel(
                        it.note,
                        it.isOpened,
                        { value -> formStore.onEvent(ContactFormEvents.NoteEvents.Changed(value)) },
                        { formStore.onEvent(ContactFormEvents.NoteEvents.Opened) },
                        { formStore.onEvent(ContactFormEvents.NoteEvents.Removed) },
                    )
                },
                ContactRingtoneEditorViewModel(
                    { formStore.onEvent(ContactFormEvents.RingtoneEvents.ChangeRequested) }
                ),
                ContactVibrationPatternEditorViewModel(
                    null,
                    { formStore.onEvent(ContactFormEvents.VibrationPatternEvents.ChangeRequested) }
                ),
                ContactFormBottomSheetViewModel(
                    data.bottomSheetState.type,
                    data.bottomSheetState.isShowing,
                    bottomSheetCollapseHandler(formStore)
                ),
                TypeSelectorMenuViewModel(
                    (data.bottomSheetState.type as? BottomSheetType.TypeSelector)?.index ?: 0,
                    typeOptions.value,
                    when (val type = data.bottomSheetState.type) {
                        // getOrNull turns an index left over after a removal into "" instead of
                        // throwing.
                        is BottomSheetType.TypeSelector -> currentTypeLabel(data, type.kind, type.index, bankConfigs)
                        else -> ""
                    },
                    { kind, text, index -> selectType(formStore, kind, text, index, bankConfigs.value) },
                    KindSheetExpandCallback(formStore),
                    { kind, text, index ->
                        formStore.onEvent(
                            ContactFormEvents.BottomSheetEvents.Expanded(BottomSheetType.TypeEditor(kind, index, text))
                        )
                    }
                ),
                TypeEditorViewModel(
                    (data.bottomSheetState.type as? BottomSheetType.TypeEditor)?.index ?: 0,
                    when (val type = data.bottomSheetState.type) {
                        // This mirrors the selector, keyed on the TypeEditor index instead.
                        is BottomSheetType.TypeEditor -> currentTypeLabel(data, type.kind, type.index, bankConfigs)
                        else -> ""
                    },
                    { kind, text, index -> selectType(formStore, kind, text, index, bankConfigs.value) },
                    { formStore.onEvent(ContactFormEvents.BottomSheetEvents.Collapsed) },
                ),
                // No state holds the "more fields" switch (OtherEvents.Expanded is not reduced),
                // so the extended editors stay folded away.
                false,
                data.isSaving,
                bankConfigs.value,
                walletConfigs.value,
                {},
                { NavigationStore.popCurrent() },
                {
                    // The name is the one required field: a form without it is not submitted.
                    if (data.isValid) formStore.onEvent(ContactFormEvents.SubmitEvents.Requested)
                }
            )
        }
    }

    // Opens the type selector for the entry at index; custom types can be made for all kinds
    @JvmStatic
    fun typeSelectorFor(kind: BottomSheetType.TypeSelectorKind, index: Int): ContactFormEvents =
        ContactFormEvents.BottomSheetEvents.Expanded(BottomSheetType.TypeSelector(kind, index, true))

    // The label of the entry's current type, "" for an index left over after a removal
    @JvmStatic
    fun currentTypeLabel(
        data: ContactFormState,
        kind: BottomSheetType.TypeSelectorKind,
        index: Int,
        bankConfigs: State<List<BankConfig>>
    ): String =
        when (kind) {
            // Each branch calls the same label function its section's row uses, so the selector's
            // current text equals what the row shows; because this when is an expression over the
            // enum, a new kind needs a branch here before it compiles.
            BottomSheetType.TypeSelectorKind.PHONE -> data.phones.getOrNull(index)?.type?.displayLabel
            BottomSheetType.TypeSelectorKind.EMAIL -> data.emails.getOrNull(index)?.type?.getLabel()
            BottomSheetType.TypeSelectorKind.ADDRESS -> data.addresses.getOrNull(index)?.type?.getLabel()
            BottomSheetType.TypeSelectorKind.IMPORTANT_DATE -> data.importantDates.getOrNull(index)?.type?.getLabel()
            BottomSheetType.TypeSelectorKind.MESSENGER_ACCOUNT -> data.messengerAccounts.getOrNull(index)?.type?.packageName
            BottomSheetType.TypeSelectorKind.SOCIAL_MEDIA_LINK -> data.socialMediaLinks.getOrNull(index)?.type?.platformName()
            BottomSheetType.TypeSelectorKind.RELATIONSHIP -> data.relationshipsState.relationships.getOrNull(index)?.type?.labelText()
            // Only a BankAccountState entry has a configId to look up; any other service account,
            // a missing index or an id not in bankConfigs gives null, which becomes "".
            BottomSheetType.TypeSelectorKind.BANK_ACCOUNT ->
                bankNameFor(bankConfigs, (data.serviceAccounts.getOrNull(index) as? BankAccountInfo.BankAccountState)?.configId)
        } ?: ""

    // Looks up the display name of the bank config with the given id
    @JvmStatic
    fun bankNameFor(bankConfigs: State<List<BankConfig>>, configId: String?) : String? {
        // Stays null unless a config with a matching id is found.
        var bankName : String? = null
        // any stops at the first config whose id equals configId.
        if (bankConfigs.value.any{
            it.id == configId
        } == true) {
            // first() here cannot throw, because any has just found at least one match; if ids
            // repeat, the earliest config in list order wins.
            bankName =bankConfigs.value.filter { it.id == configId }.let {
                it.first().name
            }
        }
        // Null tells currentTypeLabel to fall back to "".
        return bankName
    }

    // Collapses the sheet and applies the type picked for the entry at index
    @JvmStatic
    fun selectType(
        formEvents: ContactFormStore,
        kind: BottomSheetType.TypeSelectorKind,
        text: String,
        index: Int,
        banks: List<BankConfig> = emptyList()
    ) {
        // The sheet collapses before the text is mapped, so text that maps to no type still closes
        // the sheet and leaves the entry unchanged.
        formEvents.onEvent(ContactFormEvents.BottomSheetEvents.Collapsed)
        when (kind) {
            BottomSheetType.TypeSelectorKind.PHONE -> {
                // fromLabel yielding null sends no event.
                PhoneLabel.fromLabel(text)?.let {
                    formEvents.onEvent(ContactFormEvents.PhoneEvents.TypeChanged(it, index))
                }
            }
            BottomSheetType.TypeSelectorKind.EMAIL -> {
                // An unmatched label sends nothing, as with phones.
                EmailType.fromLabel(text)?.let {
                    formEvents.onEvent(ContactFormEvents.EmailEvents.TypeChanged(it, index))
                }
            }
            BottomSheetType.TypeSelectorKind.ADDRESS -> {
                // Same pattern: only a label that maps to an AddressType changes the entry.
                AddressType.fromLabel(text)?.let {
                    formEvents.onEvent(ContactFormEvents.AddressEvents.TypeChanged(it, index))
                }
            }
            BottomSheetType.TypeSelectorKind.IMPORTANT_DATE -> {
                // The literals are compared with ==, which is case-sensitive; example: "birthday"
                // matches none of them and goes to the parse path, becoming a Custom type only if
                // parsing succeeds.
                when {
                    text == "Birthday" -> ImportantDateType.Birthday
                    text == "Anniversary" -> ImportantDateType.Anniversary
                    text == "Other" -> ImportantDateType.Other
                    else -> PhoneContact.parse(text).getOrNull()?.let {
                        ImportantDateType.Custom(it)
                    }
                }?.let  {
                    formEvents.onEvent(ContactFormEvents.ImportantDateEvents.TypeChanged(it, index))
                }
            }
            BottomSheetType.TypeSelectorKind.MESSENGER_ACCOUNT -> {
                // An unknown name sends nothing; this event takes the index first.
                ExternalProtocol.fromName(text)?.let {
                    formEvents.onEvent(ContactFormEvents.MessengerAccountEvents.TypeChanged(index, it))
                }
            }
            BottomSheetType.TypeSelectorKind.SOCIAL_MEDIA_LINK -> {
                // Example: "YouTube" fails the == check against "Youtube" and falls through to the
                // custom path.
                when {
                    text == "Tiktok" -> SocialPlatform.TiktokPlatform
                    text == "Telegram" -> SocialPlatform.TelegramPlatform
                    text == "Facebook" -> SocialPlatform.FacebookPlatform
                    text == "Youtube" -> SocialPlatform.YoutubePlatform
                    text == "Twitter" -> SocialPlatform.TwitterPlatform
                    text == "LinkedIn" -> SocialPlatform.LinkedInPlatform
                    text == "Instagram" -> SocialPlatform.InstagramPlatform
                    text == "Github" -> SocialPlatform.GithubPlatform
                    else -> PhoneContact.parse(text).getOrNull()?.let {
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
                // The selector offers each label's labelText, so the text is matched against
                // those; any other text becomes a custom label when it parses.
                (ContactLabel.values().firstOrNull { it.labelText() == text }
                    ?: PhoneContact.parse(text).getOrNull()?.let {
                        // The custom label is used only when no built-in label's text equals the
                        // picked text.
                        ContactLabel.CustomLabel(it)
                    })?.let {
                    formEvents.onEvent(ContactFormEvents.RelationshipEvents.TypeChanged(index, it))
                }
            }
            BottomSheetType.TypeSelectorKind.BANK_ACCOUNT -> {
                // Content passes bankConfigs.value read when the user picks, so the list is
                // current at that moment; if two configs share a name, the first one's id is used,
                // and the default empty list sends nothing.
                banks.find { it.name == text }?.let {
                    formEvents.onEvent(ContactFormEvents.ServiceAccountEvents.ConfigIdUpdated(it.id, index))
                }
            }
        }
    }
}
