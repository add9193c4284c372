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
import app.ephone.defaultsms.store.SmsFailure
import da.DefaultSmsStatusScreen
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The home page's messages tab with the top bar it shows while conversations are selected (HomeContent puts
// SmsThreadSelectionMenu in the bar while the SMS store is selecting): a conversation long-pressed and deleted from the
// bar asks first; cancelled, it stays; confirmed, it leaves the list and the device's SMS provider. The bar mutes and
// archives; while the app is not the default SMS app, its delete shows why the app asks to be it (DefaultSmsStatusScreen,
// which the main screen draws) first.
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
        SmsChatFixture.stop()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun deviceRows(): Int =
        SmsChatFixture.app.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("_id"), "thread_id=?", arrayOf("7"), null)!!
            .use { it.count }

    // The bar's buttons (its icons carry no labels): delete, lock, archive, then its menu (pin, mute).
    private val barButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    // The home page's messages tab with the conversation listed; gives the thread list's store.
    private fun showTheList(): SmsStore {
        SmsChatFixture.listedConversation()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { Column { SmsThreadSelectionMenu.Content(); SmsListScreen(get()) }; DefaultSmsStatusScreen.Content() }
        }
        compose.waitUntil(10_000) { shown("+251911000001") }
        return GlobalContext.get().get()
    }

    // Long press selects the conversation; the bar shows.
    private fun select(threads: SmsStore) {
        compose.onAllNodesWithText("+251911000001").onFirst().performTouchInput { longClick() }
        compose.waitUntil(10_000) { threads.currentState.isInSelectionMode }
        compose.waitUntil(10_000) { compose.onAllNodes(barButton).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aSelectedConversationIsDeletedOnlyOnceConfirmed() {
        val threads = showTheList()
        val deleteButton = barButton
        select(threads)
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

    @Test
    fun aSelectedConversationIsMutedThenArchivedFromTheBar() {
        val threads = showTheList()
        val saved = { SmsChatFixture.database.threadRepository().findThread("device-1_7")!! }
        select(threads)
        compose.onAllNodes(barButton)[3].performClick()
        compose.waitUntil(10_000) { shown("app.sms.mute") }
        compose.onNodeWithText("app.sms.mute").performClick()
        waitFor { saved().takeIf { it.isMuted } }
        compose.waitUntil(10_000) { !threads.currentState.isInSelectionMode }

        // Archived, the conversation leaves the list (which shows the unarchived ones).
        select(threads)
        compose.onAllNodes(barButton)[2].performClick()
        waitFor { saved().takeIf { it.isArchived } }
        compose.waitUntil(10_000) { !shown("+251911000001") }
    }

    @Test
    fun withoutTheDefaultSmsRoleTheBarsDeleteAsksForItFirst() {
        shadowOf(SmsChatFixture.app.getSystemService(RoleManager::class.java)).removeHeldRole(RoleManager.ROLE_SMS)
        DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.CheckIsDefaultSmsResult(false))
        waitFor { DefaultSmsStatusStore.currentState.isDefaultSms.takeIf { !it } }
        val threads = showTheList()
        select(threads)
        compose.onAllNodes(barButton).onFirst().performClick()
        compose.waitUntil(10_000) { shown("app.sms.not_default") }
        assertEquals(1, deviceRows())

        // Set default closes it and asks the system for the role (MainActivity's handler opens the role dialog, see
        // ActionLinkStartTest); nothing is deleted meanwhile.
        compose.onNodeWithText("app.sms.set_default").performClick()
        compose.waitUntil(10_000) { !shown("app.sms.not_default") }
        waitFor { DefaultSmsStatusStore.currentState.isSubmitting.takeIf { it } }
        assertEquals(1, deviceRows())
        // No MainActivity here to take the request: it ends unanswered.
        DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.SetAsDefaultSmsFailed(SmsFailure.UnknownFailure))
        waitFor { DefaultSmsStatusStore.currentState.isSubmitting.takeIf { !it } }
    }
}
