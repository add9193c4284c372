package app.ephone.features.drag_and_drop.state

import analytics2.TextResolver
import app.ephone.testing.NoPreview
import android.app.Application
import dragdrop.DragAndDropSettingImpl
import dragdrop.DragAndDropStore
import dragdrop.DraggingState
import dragdrop.DropzoneState
import dragdrop.contacts.DragData
import geometry.Circle
import geometry.Rectangle
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A contact dragged onto a drop zone and let go there: the store reports the drop on that zone, and the zone's
// action (its onDrop from DropZoneActions) gives the app action link for the dropped number.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DragAndDropStoreDropTest {

    @Before
    fun setUp() {
        // The settings preferences are built from Koin's context.
        startKoin { androidContext(RuntimeEnvironment.getApplication()) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aDropOnTheCallZoneRunsTheCallAction() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val store = DragAndDropStore(DragAndDropEffects(DragAndDropSettingImpl(context), NoPreview, context))
        val contact = DragData.Contactable(phoneNumber = "0911000000", contactId = null, name = "Abebe")

        // No stored arrangement: every zone of DropZoneActions, in its order.
        store.dispatch(DragAndDropEvents.DropZoneDefinitionsRequested)
        val definitions = withTimeout(10_000) { store.getStateFlow().first { it.dropZoneDefinitions.isNotEmpty() } }.dropZoneDefinitions
        assertEquals("bank_send_money", definitions.first().id)

        // A drag starts; the zones then show and report where they are.
        store.dispatch(DragAndDropEvents.DragStarted(DraggingState("contact", contact, Circle(100f, 700f, 10f)) {}))
        withTimeout(10_000) { store.getStateFlow().first { it.draggingState !is Empty } }
        store.dispatch(DragAndDropEvents.DropzoneUpdated(DropzoneState("call_send_message", "app.call.send_message", Circle(100f, 100f, 30f))))
        store.dispatch(DragAndDropEvents.DropzoneUpdated(DropzoneState("call", "app.call", Circle(100f, 400f, 30f))))
        withTimeout(10_000) { store.getStateFlow().first { it.dropZones.size == 2 } }
        store.dispatch(DragAndDropEvents.Dragged(Circle(100f, 405f, 10f)))
        withTimeout(10_000) { store.getStateFlow().first { it.activeDropZone()?.id == "call" } }

        val dropped = async(start = CoroutineStart.UNDISPATCHED) {
            store.getEventFlow().filterIsInstance<DragAndDropEvents.Dropped>().first()
        }
        store.dispatch(DragAndDropEvents.DragEnded)
        val drop = withTimeout(10_000) { dropped.await() }
        assertEquals("call", drop.dropZone.id)
        assertEquals(contact, drop.dragData)
        // The drag closes after the drop.
        withTimeout(10_000) { store.getStateFlow().first { it.draggingState is Empty && it.dropZones.isEmpty() } }

        val action = definitions.first { it.id == drop.dropZone.id }.onDrop(drop.dragData)
        assertTrue(action, action.startsWith("https://deeplinks.example/action/phone_call?param="))
        assertTrue(action, action.contains("\"phoneNumber\":\"0911000000\""))
    }

    @Test
    fun aLongDraggedShapeTouchingTheZoneAwayFromItsMiddleMakesTheZoneActive() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val store = DragAndDropStore(DragAndDropEffects(DragAndDropSettingImpl(context), NoPreview, context))
        val contact = DragData.Contactable(phoneNumber = "0911000000", contactId = null, name = "Abebe")
        // The settings are opened while Koin runs (a drag's start writes to them).
        store.dispatch(DragAndDropEvents.DropZoneDefinitionsRequested)
        withTimeout(10_000) { store.getStateFlow().first { it.dropZoneDefinitions.isNotEmpty() } }

        store.dispatch(DragAndDropEvents.DragStarted(DraggingState("contact", contact, Circle(100f, 700f, 10f)) {}))
        withTimeout(10_000) { store.getStateFlow().first { it.draggingState !is Empty } }
        store.dispatch(DragAndDropEvents.DropzoneUpdated(DropzoneState("call", "app.call", Circle(100f, 400f, 30f))))
        // A 300x20 bar from x 100 to 400 whose top edge (y 425) runs 25 below the zone's center, at its left end.
        val bar = Rectangle(250f, 435f, 300f, 20f)
        store.dispatch(DragAndDropEvents.Dragged(bar))
        val state = withTimeout(10_000) { store.getStateFlow().first { it.dropZones.size == 1 && it.draggingState.getOrNull()?.shape == bar } }
        assertEquals("call", state.activeDropZone()?.id)
    }
}
