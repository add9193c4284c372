package app.contact

import android.Manifest
import android.content.Intent
import android.provider.ContactsContract
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.ephone.contacts.testing.saveOnDevice
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.navigation.state.NavigationStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartTest.Companion.idleUntil
import com.jalvelio.ephone.StartedApp
import datasources.ContactDataSource
import device.contacts.ContactsProviderStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import routes.ContactRoutes
import store.FormEventSink

// The contacts tab on the app started as StartTest starts it, past the first-run pages: each of two device contacts' rows
// opens that contact's page (the page finds the contact through its lookup URI), whose message button opens the
// conversation with its number; "New contact" opens the form
// (its entry fetches the bank and wallet configs, which read the app's database, off the main thread), and a name
// typed there with Done saves the contact on the device and opens the contact's page.
@Config(qualifiers = "w411dp-h891dp")
class NewContactStartTest : StartedApp() {
    @get:Rule val compose = createEmptyComposeRule()

    /** Steps the app's frames (and its main looper's work) until [value] has one. */
    private suspend fun <T : Any> framesUntil(value: () -> T?): T = idleUntil { compose.mainClock.advanceTimeByFrame(); value() }

    private suspend fun shown(matcher: SemanticsMatcher) =
        framesUntil { compose.onAllNodes(matcher).fetchSemanticsNodes().firstOrNull()?.let { compose.onAllNodes(matcher).onFirst() } }

    /** A second of the app's frames: a tap while the home's pager slides to a tab, or a page slides in, is lost. */
    private suspend fun rest() = (compose.mainClock.currentTime + 1_000).let { end -> framesUntil { (compose.mainClock.currentTime >= end).takeIf { it } } }

    @Test
    fun theContactsTabsRowsOpenTheirContactsToMessageAndNewContactSavesANamedContact() = runBlocking<Unit> {
        Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val onDevice = listOf("Abebe Kebede" to "0911 111 111", "Sara Tesfaye" to "0922 222 222")
        onDevice.forEach { (name, number) -> saveOnDevice(app, name, number) }
        // The home's loading indicators never let Compose idle: the frames are stepped here.
        compose.mainClock.autoAdvance = false
        activity = StartTest.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        shown(hasText("English")).performClick()
        shown(hasText("Agree & Continue")).performClick()
        shown(hasText("Contacts") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        for ((name, number) in onDevice) {
            // A tap while the home's pager slides to the tab only stops the slide: the row is tapped once it rests.
            rest()
            shown(hasText(name)).performClick()
            shown(hasText(number))
            rest()
            // Its SMS button (of the action row's buttons with no text of their own, the one after Call) opens the
            // conversation with the number (smsto:, which the manifest gives MainActivity).
            val sms = GlobalContext.get().get<LocalizationStore>().currentState.translate("app.contact.action.sms")
            val iconButtons = hasClickAction() and hasAnySibling(hasText(sms)) and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription) and
                SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
            framesUntil { compose.onAllNodes(iconButtons).takeIf { it.fetchSemanticsNodes().size == 2 }?.get(1) }.performClick()
            val sent = framesUntil { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_SENDTO } }
            assertEquals("smsto:$number", sent.dataString)
            activity!!.get().onBackPressedDispatcher.onBackPressed()
        }
        rest()
        shown(hasContentDescription("New contact")).performClick()

        // Done submits the name that the page last drew from the form's store.
        shown(hasSetTextAction()).performTextInput("Ann Lee")
        val form = GlobalContext.get().get<FormEventSink>()
        framesUntil { form.currentState.isValid.takeIf { it } }
        rest()
        shown(hasContentDescription("Done")).performClick()
        val navigation = GlobalContext.get().get<NavigationStore>()
        framesUntil { navigation.currentState.currentCommand?.route?.takeIf { it == ContactRoutes.contactDetailRoute.route } }
        assertEquals(onDevice.map { it.first } + "Ann Lee", ContactDataSource(app).queryAll(app.contentResolver).getOrNull()!!.map { it.name })
    }
}
