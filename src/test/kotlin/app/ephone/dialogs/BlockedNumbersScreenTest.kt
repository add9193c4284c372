package app.ephone.dialogs

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.contacts.db.ContactWithRelationDao
import app.contacts.save.ContactRepositoryImpl
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import callmodule.callModule
import org.junit.After
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import routes.BlockedNumbersPageRoute
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.navigation.state.NavigationStore
import blocking.BlockingFailure
import blocking.CallBlockingSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result
import app.ephone.testing.SettledMainLooper

// The blocked-numbers page (/blocked-numbers, callModule's route) as the nav host draws it: tapping a row's unblock
// button opens the unblock dialog, and confirming it takes the number off the platform's list and off the page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockedNumbersScreenTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The platform's blocked-number list, kept in memory. */
    private class InMemoryBlockedNumbers(vararg numbers: String) : CallBlockingSource {
        val numbers = numbers.toMutableList()
        override suspend fun blockNumber(number: String) = numbers.add(number)
        override suspend fun unblockNumber(number: String) = numbers.removeAll { it == number }
        override suspend fun getBlockedNumbers(): Result<BlockingFailure, List<String>> = Result.Success(numbers.toList())
    }

    /** No contacts stored. */
    private object NoContacts : ContactWithRelationDao {
        override fun getAllContacts() = ArrayList<app.contact.db.ContactWithRelationsDBModel>()
        override fun observeContacts() = MutableStateFlow(emptyList<app.contact.db.ContactWithRelationsDBModel>())
        override fun getContacts() = ArrayList<app.contact.db.ContactWithRelationsDBModel>()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun unblockingARowThroughItsDialogTakesTheNumberOffThePage() {
        val platform = InMemoryBlockedNumbers("0911000000")
        val context = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(context)
            // callModule loads callBlockingModule (the route) into the Koin of its first use: named here for this Koin.
            modules(callModule, callblocking.callBlockingModule, module {
                // The system's blocked-number provider (CallContextStore's), which Robolectric lacks.
                single<CallBlockingSource> { platform }
                single { ContactEntityStore(ContactRepositoryImpl(NoContacts)) }
                single { NavigationStore() }
            })
        }
        // The start loads the blocked numbers (CallBlockingStore.init); the drawer's row pushes the route.
        runBlocking { withTimeout(10_000) { GlobalContext.get().get<CallBlockingStore>().init() } }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { BlockedNumbersPageRoute.route.Content(null) }
        }
        compose.waitUntil(10_000) { shown("0911000000") }

        // Without a localization provider the page shows the keys themselves.
        compose.onNodeWithContentDescription("app.sms.unblock").performClick()
        compose.waitUntil(10_000) { shown("app.call.unblock_number.dialog.text") }

        compose.onNodeWithText("app.sms.unblock").performClick()
        compose.waitUntil(10_000) { platform.numbers.isEmpty() }
        compose.waitUntil(10_000) { !shown("0911000000") && !shown("app.call.unblock_number.dialog.text") }
        assertEquals(emptyList<String>(), platform.numbers)
    }

    @Test
    fun confirmingTheBlockDialogBlocksTheNumber() {
        val platform = InMemoryBlockedNumbers("0911000000")
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(callModule, callblocking.callBlockingModule, module {
                single<CallBlockingSource> { platform }
                single { ContactEntityStore(ContactRepositoryImpl(NoContacts)) }
                single { NavigationStore() }
            })
        }
        val store = GlobalContext.get().get<CallBlockingStore>()
        runBlocking { withTimeout(10_000) { store.init() } }
        store.dispatch(app.ephone.call.core.state.callBlocking.CallBlockingEvent.ShowBlockNumberConfirmation("0922123456"))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { BlockedNumbersPageRoute.route.Content(null) }
        }
        compose.waitUntil(10_000) { shown("app.call.block_number.dialog.text") }

        compose.onNodeWithText("app.sms.block").performClick()
        compose.waitUntil(10_000) { platform.numbers.size == 2 }
        assertEquals(listOf("0911000000", "0922123456"), platform.numbers)
    }
}
