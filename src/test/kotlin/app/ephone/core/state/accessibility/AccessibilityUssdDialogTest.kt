package app.ephone.core.state.accessibility

import accessibility.AppAccessibilityService
import android.accessibilityservice.AccessibilityService
import android.app.Application
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.test.core.app.ApplicationProvider
import app.di.modules3.UssdModules
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ussd.AccessibilityPermissionRationale
import app.ussd.UssdStep
import d9.AccessibilityServiceConnector
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityNodeInfo
import org.robolectric.shadows.ShadowAccessibilityService
import result.Result
import java.util.UUID

// The accessibility side of a USSD run, bound by app.di.modules3.UssdModules: the store asks for the service, the app's
// AppAccessibilityService connects, reads the phone app's USSD answer dialog into the store, and dismisses it with Back
// when the runner asks. The test plays the system: it connects the service and shows the dialog's node tree.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccessibilityUssdDialogTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun node(id: String?, className: String, text: String?): AccessibilityNodeInfo =
        AccessibilityNodeInfo.obtain().apply {
            viewIdResourceName = id
            this.className = className
            this.text = text
        }

    @Test
    fun theServiceConnectsReadsTheUssdAnswerAndDismissesIt() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            androidContext(app)
            modules(UssdModules.module, module { single { ActivityManagerStore(app, emptyList()) } })
        }
        val koin = GlobalContext.get()
        val store = koin.get<AccessibilityStore>()
        val connector = koin.get<AccessibilityServiceConnector>()

        // The runner asks for the service; it is granted when the service connects.
        val granted = async(start = CoroutineStart.UNDISPATCHED) {
            store.request(Loaded(AccessibilityPermissionRationale("Needed to read USSD answers")), 10_000)
        }
        withTimeout(10_000) { store.getStateFlow().first { it.rationale.isPresent() } }
        val service = Robolectric.setupService(AppAccessibilityService::class.java)
        AppAccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        assertEquals(Result.Success(Unit), granted.await())
        // The Connected event is reduced in its own coroutine: wait for it rather than read the state at once.
        withTimeout(10_000) { store.getStateFlow().first { it.isConnected } }
        assertEquals(true, connector.getPermissionStatus().isServiceConnected)

        // After dialling, the runner has the service report the dialogs; the phone app shows its answer.
        connector.connectIfNeeded()
        val root = node(null, "android.widget.FrameLayout", null)
        Shadow.extract<ShadowAccessibilityNodeInfo>(root).addChild(node("android:id/message", "android.widget.TextView", "Your balance is 50.00 Birr"))
        Shadow.extract<ShadowAccessibilityNodeInfo>(root).addChild(node("android:id/button1", "android.widget.Button", "OK"))
        Shadow.extract<ShadowAccessibilityService>(service).setRootInActiveWindow(root)
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = "com.android.phone" }
        service.onAccessibilityEvent(event)

        val answered = withTimeout(10_000) { store.getStateFlow().first { it.ussdDialogState !is UssdStep.None } }
        assertEquals(UssdStep.Result("Your balance is 50.00 Birr"), answered.ussdDialogState)

        // The runner closes a result dialog with Back.
        store.dispatch(AccessibilityEvents.PerformActionRequested(AccessibilityAction.GoBack, UUID.randomUUID()))
        val actions = Shadow.extract<ShadowAccessibilityService>(service).globalActionsPerformed
        withTimeout(10_000) { while (actions.isEmpty()) delay(20) }
        assertTrue(AccessibilityService.GLOBAL_ACTION_BACK in actions)
    }
}
