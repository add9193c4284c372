package app.ephone.tutorial

import analytics2.TextResolver
import app.ephone.testing.NoPreview
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import app.ephone.features.drag_and_drop.state.DragAndDropEffects
import dragdrop.DragAndDropSettingImpl
import dragdrop.DragAndDropStore
import dragdrop.contacts.ContentShape
import dragdrop.contacts.DragData
import dragdrop.contacts.DragInfo
import optional.Empty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import app.ephone.testing.SettledMainLooper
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

// A contact dragged on the contacts page and let go over a drop zone: the zone lights up under it and
// gets the contact's data.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DropZoneDragTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()


    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(context)
            modules(module { single { DragAndDropStore(DragAndDropEffects(DragAndDropSettingImpl(context), NoPreview, context)) } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aContactLetGoOverAZoneIsDroppedOnIt() {
        val contact = DragData.Contactable(phoneNumber = "0911000000", contactId = null, name = "Abebe")
        val dropped = mutableListOf<DragData>()
        val lit = mutableListOf<Boolean>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext {
                Column {
                    Draggable(DragInfo(ContentShape.Circle, contact)) {
                        Box(Modifier.size(40.dp).testTag("contact"))
                    }
                    Spacer(Modifier.height(160.dp))
                    DropZoneItem(label = "app.call", onDrop = { dropped += it }) { isSelected ->
                        if (isSelected) lit += true
                        Box(Modifier.size(40.dp).testTag("zone"))
                    }
                }
            }
        }
        compose.waitForIdle()
        val store = GlobalContext.get().get<DragAndDropStore>()
        val from = compose.onNodeWithTag("contact").fetchSemanticsNode().boundsInRoot.center
        val to = compose.onNodeWithTag("zone").fetchSemanticsNode().boundsInRoot.center

        compose.onNodeWithTag("contact").performTouchInput {
            down(center)
            // Past the touch slop, so the drag starts; then on to the zone in steps.
            for (step in 1..10) {
                moveTo(center + (to - from) * (step / 10f))
            }
        }
        compose.waitUntil(10_000) { store.getCurrentState().activeDropZone()?.id == "app.call" }
        compose.waitUntil(10_000) { lit.isNotEmpty() }
        compose.onNodeWithTag("contact").performTouchInput { up() }

        compose.waitUntil(10_000) { dropped.isNotEmpty() }
        assertEquals(listOf<DragData>(contact), dropped)
        // The drag closes after the drop.
        compose.waitUntil(10_000) { store.getCurrentState().draggingState is Empty }
    }
}
