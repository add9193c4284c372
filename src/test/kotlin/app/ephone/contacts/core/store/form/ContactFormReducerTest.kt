package app.ephone.contacts.core.store.form

import android.app.Application
import app.contact.model2.ContactError
import app.contact.state.ContactFormState
import app.contacts.ContactSaveRequest
import app.contacts.PhoneLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactFormReducerTest {
    private fun ContactFormState.after(vararg events: ContactFormEvents): ContactFormState =
        events.fold(this) { state, event -> ContactFormReducer.reduce(state, event) }

    @Test
    fun fillingANewContactSplitsTheNameAndLabelsEachNewPhone() {
        val filled = ContactFormState().after(
            ContactFormEvents.Opened(ContactFormState(), fromNonContactDetailPage = false),
            ContactFormEvents.NameEvents.FullNameChanged("Lee, Ann"),
            ContactFormEvents.PhoneEvents.Added(),
            ContactFormEvents.PhoneEvents.Changed("+255700000001", 0),
            ContactFormEvents.PhoneEvents.Added("+255700000002"),
        )

        assertEquals("Ann", filled.name.firstName)
        assertEquals("Lee", filled.name.lastName)
        assertEquals(listOf(PhoneLabel.MobileLabel, PhoneLabel.HomeLabel), filled.phones.map { it.type })
        assertEquals(listOf("+255700000001", "+255700000002"), filled.phones.map { it.number })
    }

    @Test
    fun aFullNameOfOnlyACommaKeepsTheTextAndNoNameParts() {
        val typed = ContactFormState().after(
            ContactFormEvents.Opened(ContactFormState(), fromNonContactDetailPage = false),
            ContactFormEvents.NameEvents.FullNameChanged(","),
        )

        assertEquals(",", typed.name.fullName)
        assertEquals("", typed.name.firstName)
        assertEquals("", typed.name.lastName)
    }

    @Test
    fun aFailedSaveStopsLoadingAndKeepsEveryEdit() {
        val filled = ContactFormState().after(
            ContactFormEvents.NameEvents.FirstNameChanged("Ann"),
            ContactFormEvents.PhoneEvents.Added("+255700000001"),
        )
        val request = ContactSaveRequest(
            contactId = null, platformId = null, name = "Ann", phones = emptyList(), emails = emptyList(),
            addresses = emptyList(), serviceAccounts = emptyList(), profileImage = null,
        )

        val saving = filled.after(ContactFormEvents.SubmitEvents.Requested, ContactFormEvents.SubmitEvents.Started(request))
        assertTrue(saving.isLoading)

        val failed = saving.after(ContactFormEvents.SubmitEvents.Failed(ContactError.Empty))
        assertFalse(failed.isLoading)
        assertEquals(filled, failed)
    }
}
