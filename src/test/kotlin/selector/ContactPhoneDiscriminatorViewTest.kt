package selector

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import w8.ContactItem
import app.ephone.testing.SettledMainLooper

// The phone selector that the main screen hosts: a page asks which of a contact's numbers to use, the dialog lists
// them, and the row the user taps is the answer the page gets back.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactPhoneDiscriminatorViewTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theTappedNumberIsTheSelectionAndTheDialogCloses() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { ContactPhoneDiscriminatorView.Content() }
        val mobile = ContactItem(type = "Mobile", value = "0911000000", isPrimary = true)
        val work = ContactItem(type = "Work", value = "0922123456", isPrimary = false)

        val answer = CoroutineScope(Dispatchers.Default).async {
            ContactItemDiscriminatorStore.awaitSelection("c1", "Abebe Kebede", arrayListOf(mobile, work))
        }
        compose.waitUntil(10_000) { shown("Abebe Kebede") }
        compose.onNodeWithText("0911000000").assertExists()

        compose.onNodeWithText("0922123456").performClick()
        assertEquals(Loaded(work), runBlocking { withTimeout(10_000) { answer.await() } })
        compose.waitUntil(10_000) { !shown("Abebe Kebede") }
    }
}
