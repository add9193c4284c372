package app.ephone.tutorial

import android.app.Application
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import app.contacts2.ContactProcessor
import app.data.SmsRequestHandler
import app.ephone.action.core.state.ActionStore
import app.ephone.defaultsms.store.receiveSms.SmsReceiveHandler
import app.ephone.defaultsms.store.receiveSms.SmsReceiveStore
import app.ephone.features.drag_and_drop.state.DragAndDropEffects
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.testing.NoPreview
import app.ephone.testing.SettledMainLooper
import app.ephone.testing.testAppModule
import app.sms.adapters.DefaultSmsConfigStore
import app.sms.adapters.SmsConfigService
import device.ussd.ShadowCarrierUssd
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import telecom.CarrierLine
import telecom.domain.TelecomOperatorUseCase

// A contact dragged and let go on the call-me-back zone of the drop zones (the list the home overlay draws): the zone's action link
// (DropZoneActions) goes to the action store, the app's action registry runs the call-me-back action, and the request
// for the contact's number is sent through the carrier (the same line as CallMeBackRequestThroughCarrierTest).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class], qualifiers = "w411dp-h891dp")
class DropZoneActionTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val line = CarrierLine()

    @Before
    fun setUp() {
        // The SMS receiver reads the device's id when it is built (Robolectric has none).
        Settings.Secure.putString(line.context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        line.start(
            testAppModule(),
            actions.actionsModule,
            module {
                single<SmsRequestHandler> { line.runner }
                single<TelecomOperatorUseCase> { line.telecom }
                single<ContactProcessor> { line.database.contactProcessor() }
                single {
                    SmsReceiveStore(
                        SmsReceiveHandler(line.context, SmsConfigService(DefaultSmsConfigStore()), line.database.smsRepository(), line.database.threadRepository())
                    )
                }
                single { DragAndDropStore(DragAndDropEffects(DragAndDropSettingImpl(line.context), NoPreview, line.context)) }
            },
            di3.CallMeBackModule,
        )
    }

    @After
    fun tearDown() {
        line.stop()
    }

    @Test
    fun aContactDroppedOnTheCallMeBackZoneSendsTheRequest() {
        val koin = GlobalContext.get()
        val store = koin.get<DragAndDropStore>()
        // MainActivity asks for the zones when it starts.
        store.dispatch(DragAndDropEvents.DropZoneDefinitionsRequested)
        line.idleMainLooperUntil { store.getCurrentState().dropZoneDefinitions.isNotEmpty() }
        val contact = DragData.Contactable(phoneNumber = "0911234567", contactId = null, name = "Abebe")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext {
                Box(Modifier.fillMaxSize()) {
                    Box(Modifier.align(Alignment.BottomEnd).padding(24.dp)) {
                        Draggable(DragInfo(ContentShape.Circle, contact)) {
                            Box(Modifier.size(40.dp).testTag("contact"))
                        }
                    }
                    // The zones as the home page's overlay draws them while a drag goes on (here from the start, so
                    // that they stand still during the gesture).
                    DropZoneList(store.getCurrentState().dropZoneDefinitions, koin.get<ActionStore>())
                }
            }
        }
        val from = compose.onNodeWithTag("contact").fetchSemanticsNode().boundsInRoot.center
        val to = compose.onNodeWithContentDescription("app.tele.send_call_me_back").fetchSemanticsNode().boundsInRoot.center

        compose.onNodeWithTag("contact").performTouchInput {
            down(center)
            // Past the touch slop, so the drag starts; then on to the zone in steps.
            for (step in 1..10) moveTo(center + (to - from) * (step / 10f))
        }
        // The Draggable reports where it is from its layout callbacks, which a frame with only its offset changed may
        // skip: small moves over the zone let it report again.
        for (attempt in 1..20) {
            if (store.getCurrentState().activeDropZone()?.id == "app.tele.send_call_me_back") break
            compose.onNodeWithTag("contact").performTouchInput { moveBy(Offset(0f, 2f)); moveBy(Offset(0f, -2f)) }
            compose.waitForIdle()
        }
        compose.waitUntil(10_000) { store.getCurrentState().activeDropZone()?.id == "app.tele.send_call_me_back" }
        compose.onNodeWithTag("contact").performTouchInput { up() }

        // The call-me-back store's effects run on the main looper, as in the carrier tests.
        line.idleMainLooperUntil { ShadowCarrierUssd.getCallMeBackRequests().isNotEmpty() }
        assertEquals(listOf("*807*0911234567#"), ShadowCarrierUssd.getRequests())
        assertEquals(listOf("0911234567"), ShadowCarrierUssd.getCallMeBackRequests())
        // The request ends and the drag closes.
        line.idleMainLooperUntil { koin.get<CallMeBackStore>().currentState.requestingInfo is Empty }
        compose.waitUntil(10_000) { store.getCurrentState().draggingState is Empty }
    }
}
