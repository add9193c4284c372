package app.ephone.tutorial

import analytics2.TextResolver
import app.ephone.testing.NoPreview
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import dragdrop.DragAndDropStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.ephone.testing.SettledMainLooper
import app.settings.storage.AppDataStores

// The drag-and-drop arrangement dialog: the user long-presses the first zone, drags it onto the fourth and taps
// Continue; the store saves the new order and the drop zones come back in it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArrangementDialogTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()


    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(app.di.modules.module, module { single<TextResolver> { NoPreview } })
        }
    }

    @After
    fun tearDown() {
        // The order is a process-wide setting (AppDataStores.settingsPrefs): it goes again.
        AppDataStores.settingsPrefs.removeValue("drag_and_drop_order")
        stopKoin()
    }

    @Test
    fun draggingTheFirstZoneOntoTheFourthSavesThatOrder() = runBlocking<Unit> {
        val store = GlobalContext.get().get<DragAndDropStore>()
        store.dispatch(DragAndDropEvents.ArrangementDialogShown)
        withTimeout(10_000) { store.getStateFlow().first { it.arrangementDialogShown } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            KoinContext {
                ArrangementDialog.Content(onContinue = { store.dispatch(DragAndDropEvents.PreferredArrangementChanged(it)) })
            }
        }
        // Without a localization provider the zones show their label keys.
        val first = "app.banking.send_money.send_money"
        val fourth = "app.call"
        compose.waitUntil(10_000) { compose.onAllNodesWithText(fourth).fetchSemanticsNodes().isNotEmpty() }
        val from = compose.onNodeWithText(first).fetchSemanticsNode().boundsInRoot
        val to = compose.onNodeWithText(fourth).fetchSemanticsNode().boundsInRoot

        compose.onNodeWithText(first).performTouchInput {
            down(center)
            advanceEventTime(1_000)
            moveBy(Offset(1f, 0f))
            moveBy(to.center - from.center)
            up()
        }
        compose.waitForIdle()
        compose.onNodeWithText("Continue").performClick()

        val loaded = withTimeout(10_000) {
            store.getStateFlow().first { !it.arrangementDialogShown && it.dropZoneDefinitions.isNotEmpty() }
        }
        assertEquals(
            listOf(
                "call_send_message", "tele_call_me_back", "call", "bank_send_money",
                "send_package", "transfer_balance", "contact_share", "send_wallet"
            ),
            loaded.dropZoneDefinitions.map { it.id }
        )
        // The page goes away before Koin stops, so nothing of it is left composing for the next tests.
        activity.pause().stop().destroy()
    }
}
