/*
 * Defines every event the contact form can dispatch, as one sealed hierarchy that implements the
 * redux Event type. Each nested sealed class groups the events for one section of the form, so a
 * handler can match a whole group and then use an exhaustive when over just that group's cases.
 * Events that carry no data are singleton objects. Events that carry data are data classes, so two
 * events with the same values compare equal. List sections carry an Int index with each edit to
 * pick the entry it applies to.
 */
package app.ephone.contacts.core.store.form

import app.ephone.core.valueObjects.Id
import app.contact.model2.ContactError
import app.contacts.AccountType
import app.contacts.AddressType
import app.contacts.ContactLocation
import app.contacts.ContactProfileImage
import app.contacts.ContactSaveRequest
import app.contacts.EmailType
import app.contacts.ExternalProtocol
import app.contacts.ImportantDateType
import app.contacts.PhoneLabel
import contacts.RelationshipType
import app.contacts.SocialPlatform
import app.contact.state.BankAccountInfo
import app.contact.state.BottomSheetType
import app.contact.state.ContactFormState
import contactstate.ContactSummary
import app.cache2.EventDate
import redux.Event

/**
 * Because the class is sealed, adding a subtype here makes any exhaustive when over
 * ContactFormEvents or over the affected group fail to compile until it handles the new case.
 */
sealed class ContactFormEvents : Event {
    // Lifecycle
    data class Opened(val contact: ContactFormState, val fromNonContactDetailPage: Boolean) : ContactFormEvents()

    object Closed : ContactFormEvents()

    // Name fields
    sealed class NameEvents : ContactFormEvents() {
        data class PrefixChanged(val prefix: String) : NameEvents()
        data class FirstNameChanged(val firstName: String) : NameEvents()
        data class MiddleNameChanged(val middleName: String) : NameEvents()
        data class LastNameChanged(val lastName: String) : NameEvents()
        data class SuffixChanged(val suffix: String) : NameEvents()
        data class FullNameChanged(val fullName: String) : NameEvents()
        object FieldExpanded : NameEvents()
        object FieldCollapsed : NameEvents()
    }

    // Phonetic Name fields
    sealed class PhoneticNameEvents : ContactFormEvents() {
        data class FirstNameChanged(val phoneticFirstName: String) : PhoneticNameEvents()
        data class MiddleNameChanged(val phoneticMiddleName: String) : PhoneticNameEvents()
        data class LastNameChanged(val phoneticLastName: String) : PhoneticNameEvents()
        data class FullNameChanged(val phoneticFullName: String) : PhoneticNameEvents()
        object FieldExpanded : PhoneticNameEvents()
        object FieldCollapsed : PhoneticNameEvents()
    }

    // Nickname
    sealed class NickNameEvents : ContactFormEvents() {
        data class Changed(val name: String) : NickNameEvents()
        object Removed : NickNameEvents()
    }

    // Ringtone
    sealed class RingtoneEvents : ContactFormEvents() {
        object Removed : RingtoneEvents()
        object ChangeRequested : RingtoneEvents()
    }

    // Vibration Pattern
    sealed class VibrationPatternEvents : ContactFormEvents() {
        object Removed : VibrationPatternEvents()
        object ChangeRequested : VibrationPatternEvents()
    }

    // Profile Image
    sealed class ProfileImageEvents : ContactFormEvents() {
        data class Changed(val image: ContactProfileImage) : ProfileImageEvents()
        object Removed : ProfileImageEvents()
    }

    // Phone Numbers
    sealed class PhoneEvents : ContactFormEvents() {
        /**
         * Unlike the Added objects in the other list sections, this one can carry an initial
         * number. It defaults to null when no number is supplied.
         */
        data class Added(val phone: String? = null) : PhoneEvents()
        /**
         * The index identifies which phone entry the event targets. The same pattern holds for the
         * other list sections' Removed, Changed and TypeChanged events.
         */
        data class Removed(val index: Int) : PhoneEvents()
        data class Changed(val phone: String, val index: Int) : PhoneEvents()
        data class TypeChanged(val type: PhoneLabel, val index: Int) : PhoneEvents()
    }

    // Emails
    sealed class EmailEvents : ContactFormEvents() {
        object Added : EmailEvents()
        data class Removed(val index: Int) : EmailEvents()
        data class Changed(val email: String, val index: Int) : EmailEvents()
        data class TypeChanged(val type: EmailType, val index: Int) : EmailEvents()
    }

    // Addresses
    sealed class AddressEvents : ContactFormEvents() {
        object Added : AddressEvents()
        data class Removed(val index: Int) : AddressEvents()
        /**
         * A whole ContactLocation replaces the location part of the entry at index, while the
         * later events each change a single text field of that entry.
         */
        data class LocationChanged(val location: ContactLocation, val index: Int) : AddressEvents()
        data class NeighbourhoodChanged(val neighbourhood: String, val index: Int) : AddressEvents()
        data class CityChanged(val city: String, val index: Int) : AddressEvents()
        data class StateChanged(val state: String, val index: Int) : AddressEvents()
        data class CountryChanged(val country: String, val index: Int) : AddressEvents()
        data class TypeChanged(val type: AddressType, val index: Int) : AddressEvents()
    }

    // Note
    sealed class NoteEvents : ContactFormEvents() {
        object Removed : NoteEvents()
        data class Changed(val note: String) : NoteEvents()
        object Opened : NoteEvents()
    }

    // Work Info
    sealed class WorkInfoEvents : ContactFormEvents() {
        object Opened : WorkInfoEvents()
        object Closed : WorkInfoEvents()
        data class CompanyNameChanged(val companyName: String) : WorkInfoEvents()
        data class JobTitleChanged(val jobTitle: String) : WorkInfoEvents()
    }

    // Service Account
    sealed class ServiceAccountEvents : ContactFormEvents() {
        /**
         * Adding a service account requires its AccountType up front, whereas most other Added
         * events carry no data.
         */
        data class Added(val type: AccountType) : ServiceAccountEvents()
        data class Removed(val index: Int) : ServiceAccountEvents()
        data class Changed(val serviceAccount: BankAccountInfo, val index: Int) : ServiceAccountEvents()
        /**
         * Updates only the config id of the entry at index, separately from the whole-entry
         * replacement done by Changed.
         */
        data class ConfigIdUpdated(val configId: String, val index: Int) : ServiceAccountEvents()
    }

    // Social Media Links
    sealed class SocialMediaLinkEvents : ContactFormEvents() {
        object Added : SocialMediaLinkEvents()
        data class Removed(val index: Int) : SocialMediaLinkEvents()
        data class URLChanged(val url: String, val index: Int) : SocialMediaLinkEvents()
        data class TypeChanged(val type: SocialPlatform, val index: Int) : SocialMediaLinkEvents()
    }

    // Websites
    sealed class WebsiteEvents : ContactFormEvents() {
        object Added : WebsiteEvents()
    }

    // Relationships
    sealed class RelationshipEvents : ContactFormEvents() {
        object Added : RelationshipEvents()
        data class Removed(val index: Int) : RelationshipEvents()
        /**
         * In this group and in MessengerAccountEvents the index comes first, while the other
         * sections put it last. Named arguments avoid mixing them up.
         */
        data class ContactNameChanged(val index: Int, val contactName: String) : RelationshipEvents()
        data class TypeChanged(val index: Int, val type: RelationshipType) : RelationshipEvents()
        /**
         * Carries both the chosen contact's Id and its display name.
         */
        data class ContactSelected(val index: Int, val contactId: Id, val contactName: String) : RelationshipEvents()
        /**
         * Delivers the list of ContactSummary entries, for example to offer as candidates for
         * ContactSelected.
         */
        data class ContactsLoaded(val contacts: List<ContactSummary>) : RelationshipEvents()
    }

    // Messenger Accounts
    sealed class MessengerAccountEvents : ContactFormEvents() {
        object Added : MessengerAccountEvents()
        data class Removed(val index: Int) : MessengerAccountEvents()
        data class UsernameChanged(val index: Int, val username: String) : MessengerAccountEvents()
        data class TypeChanged(val index: Int, val type: ExternalProtocol) : MessengerAccountEvents()
    }

    // Important Dates
    sealed class ImportantDateEvents : ContactFormEvents() {
        object Added : ImportantDateEvents()
        data class Removed(val index: Int) : ImportantDateEvents()
        data class TypeChanged(val type: ImportantDateType, val index: Int) : ImportantDateEvents()
        data class Changed(val date: EventDate, val index: Int) : ImportantDateEvents()
    }
    
    // Other
    sealed class OtherEvents : ContactFormEvents() {
        object Cancelled : OtherEvents()
        object Expanded : OtherEvents()
    }

    // Submit
    sealed class SubmitEvents : ContactFormEvents() {
        data class Started(val contact: ContactSaveRequest) : SubmitEvents()
        /**
         * The saved contact's id arrives here as a plain String, not as the Id type that
         * ContactSelected uses.
         */
        data class Succeeded(val contactId: String) : SubmitEvents()
        data class Failed(private val failure: ContactError) : SubmitEvents()
        object Requested : SubmitEvents()
    }

    // Bottom Sheet
    sealed class BottomSheetEvents : ContactFormEvents() {
        /**
         * Names which sheet to show through a BottomSheetType. Collapsed carries no type.
         */
        data class Expanded(val type: BottomSheetType) : BottomSheetEvents()
        object Collapsed : BottomSheetEvents()
    }
}
