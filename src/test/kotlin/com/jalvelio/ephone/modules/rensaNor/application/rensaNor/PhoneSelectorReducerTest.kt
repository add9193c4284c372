package com.jalvelio.ephone.modules.rensaNor.application.rensaNor

import android.app.Application
import app.contacts.Contact
import app.contacts.PhoneLabel
import app.contacts.ContactPhoneNumber
import optional.Empty
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rensanor.PhoneSelectorState
import rensanor.PhoneSelectorTab

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneSelectorReducerTest {
    private fun contact(id: String, vararg numbers: String) = Contact(
        id = id, lookupUri = "", platformId = null, isStarred = false, name = "Contact $id",
        phones = numbers.map { ContactPhoneNumber.create(PhoneLabel.MobileLabel, it, false) },
        emails = emptyList(), addresses = emptyList(), messengerAccounts = emptyList(), serviceAccounts = emptyList(),
        profileImage = null,
    )

    private fun PhoneSelectorState.after(vararg events: PhoneSelectorEvents) =
        events.fold(this) { state, event -> PhoneSelectorReducer.reduce(state, event) }

    @Test
    fun pickingAPhoneSelectsItsContactAndPickingItAgainDeselectsIt() {
        val ann = contact("1", "0912345678")
        val bo = contact("2", "0922222222")

        val picked = PhoneSelectorState().after(
            PhoneSelectorEvents.ContactPhoneSelected("0912345678", ann),
            PhoneSelectorEvents.ContactPhoneSelected("0922222222", bo),
        )
        assertEquals(setOf(ann, bo), picked.selectedContacts)

        assertEquals(setOf(bo), picked.after(PhoneSelectorEvents.ContactPhoneSelected("0912345678", ann)).selectedContacts)
        assertEquals(emptySet<Contact>(), picked.after(PhoneSelectorEvents.Cancelled).selectedContacts)
    }

    @Test
    fun aContactWithSeveralPhonesWaitsForAChoiceUntilTheTabChanges() {
        val several = contact("3", "0911111111", "0933333333")

        val asking = PhoneSelectorState().after(PhoneSelectorEvents.DiscriminatingContactSet(several))
        assertEquals(Loaded(several), asking.discriminatingContact)

        val switched = asking.after(PhoneSelectorEvents.TabChanged(PhoneSelectorTab.values().last()))
        assertEquals(Empty, switched.discriminatingContact)
        assertEquals(PhoneSelectorTab.values().last(), switched.currentTab)
    }
}
