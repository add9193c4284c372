package app.lock.ui2

import android.app.Application
import android.app.role.RoleManager
import android.provider.Telephony
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import app.ephone.testing.SettledMainLooper
import app.home.ui.SmsListScreen
import app.sms.SmsChatFixture
import app.sms.SmsChatFixture.waitFor
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.get
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The home page's messages tab with the top bar it shows while conversations are selected (HomeContent puts
// SmsThreadSelectionMenu in the bar while the SMS store is selecting): a conversation long-pressed and deleted from the
// bar asks first; cancelled, it stays; confirmed, it leaves the list and the device's SMS provider.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsThreadDeleteTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    // The default-SMS status is process-wide: put back after the test.
    private val wasDefaultSms = DefaultSmsStatusStore.currentState.isDefaultSms

    @Before
    fun setUp() {
        SmsChatFixture.start(*SmsChatFixture.pageModules())
        // The bar deletes only while the app is the default SMS app.
        shadowOf(SmsChatFixture.app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.CheckIsDefaultSmsResult(true))
        waitFor { DefaultSmsStatusStore.currentState.isDefaultSms.takeIf { it } }
    }

    @After
    fun tearDown() {
        DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.CheckIsDefaultSmsResult(wasDefaultSms))
        waitFor { (DefaultSmsStatusStore.currentState.isDefaultSms == wasDefaultSms).takeIf { it } }
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun deviceRows(): Int =
        SmsChatFixture.app.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("_id"), "thread_id=?", arrayOf("7"), null)!!
            .use { it.count }

    @Test
    fun aSelectedConversationIsDeletedOnlyOnceConfirmed() {
        SmsChatFixture.listedConversation()
        val threads = GlobalContext.get().get<SmsStore>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { Column { SmsThreadSelectionMenu.Content(); SmsListScreen(get()) } }
        }
        compose.waitUntil(10_000) { shown("+251911000001") }

        // Long press selects; the bar's first button deletes (its icons carry no labels).
        val deleteButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        compose.onAllNodesWithText("+251911000001").onFirst().performTouchInput { longClick() }
        compose.waitUntil(10_000) { threads.currentState.isInSelectionMode }
        compose.waitUntil(10_000) { compose.onAllNodes(deleteButton).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(deleteButton).onFirst().performClick()
        compose.waitUntil(10_000) { shown("app.are_you_sure") }

        // The dialog's close button cancels: nothing is deleted, the selection stays.
        compose.onNodeWithContentDescription("Close").performClick()
        compose.waitUntil(10_000) { !shown("app.are_you_sure") }
        assertEquals(true, threads.currentState.isInSelectionMode)
        assertEquals(1, deviceRows())

        compose.onAllNodes(deleteButton).onFirst().performClick()
        compose.waitUntil(10_000) { shown("app.delete") }
        compose.onNodeWithText("app.delete").performClick()
        // The delete runs on the store's scope (SmsChatFixture.waitFor runs the main looper while waiting).
        waitFor { (!threads.currentState.isInSelectionMode).takeIf { it } }
        assertEquals(0, deviceRows())
        compose.waitUntil(10_000) { !shown("app.are_you_sure") }
        compose.waitUntil(10_000) { !shown("+251911000001") }
    }
}
