package app.ephone.libs.permission.state

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import activityevents.EventTrackingActivity
import androidx.test.core.app.ApplicationProvider
import app.ephone.testing.SettledPermissionChecks
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission2.BluetoothScan
import permission2.CallLogWrite
import permission2.ContactsWrite
import permission2.Permission
import permission2.PermissionResult
import permission2.SmsWrite
import permission2.StorageRead
import permission2.StorageWrite
import permission.state.PermissionsState
import redux.Middleware
import permissionhandler.PermissionHandler

class PermissionTestActivity : EventTrackingActivity()

// A runtime permission request: PermissionStore asks through PermissionHandler, the test plays the platform's answer
// (ShadowApplication's grant or deny plus the result callback), and the caller and the store get the outcome.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionStoreRequestTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val activity = Robolectric.buildActivity(PermissionTestActivity::class.java).get()
    private val handler = PermissionHandler(activity)

    @Before
    fun setUp() {
        stopKoin()
        startKoin { modules(module { single<Context> { app } }) }
        PermissionStore.addEffect(handler)
    }

    @After
    fun tearDown() {
        PermissionStore.removeEffect(handler)
        stopKoin()
    }

    private fun answer(permission: Permission, androidPermission: String, code: Int, granted: Boolean) = runBlocking {
        val result = async(Dispatchers.Default) {
            PermissionStore.requestOneAndGetResult(permission, code, PermissionTestActivity::class)
        }
        val request = withTimeout(10_000) {
            while (shadowOf(activity).lastRequestedPermission?.requestCode != code) delay(10)
            shadowOf(activity).lastRequestedPermission
        }
        assertArrayEquals(arrayOf(androidPermission), request.requestedPermissions)
        if (granted) shadowOf(app).grantPermissions(androidPermission) else shadowOf(app).denyPermissions(androidPermission)
        val grant = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        handler.onRequestPermissionsResult(code, request.requestedPermissions, intArrayOf(grant))
        val answered = withTimeout(10_000) { result.await() }
        withTimeout(10_000) { while (PermissionStore.currentState.map[permission] != answered[permission]) delay(10) }
        answered[permission]
    }

    @Test
    fun aGrantedRequestAnswersGrantedAndTheStoreKeepsIt() {
        assertEquals(PermissionResult.Granted, answer(ContactsWrite, Manifest.permission.WRITE_CONTACTS, 57, granted = true))
        assertEquals(true, PermissionStore.isGranted(ContactsWrite))
        // Asked again, the platform already holds it: no new request reaches the activity.
        val again = runBlocking { withTimeout(10_000) { PermissionStore.requestOneAndGetResult(ContactsWrite, 58, PermissionTestActivity::class) } }
        assertEquals(PermissionResult.Granted, again[ContactsWrite])
        assertEquals(57, shadowOf(activity).lastRequestedPermission.requestCode)
    }

    @Test
    fun aDeniedRequestAnswersDeniedAndTheStoreKeepsIt() {
        // No rationale to show after the denial: the platform won't ask again, so the denial is permanent.
        assertEquals(PermissionResult.Denied(true), answer(CallLogWrite, Manifest.permission.WRITE_CALL_LOG, 54, granted = false))
        assertEquals(false, PermissionStore.isGranted(CallLogWrite))
        val checked = runBlocking { withTimeout(10_000) { PermissionStore.checkHasPermissions(arrayOf(CallLogWrite)) } }
        assertEquals(false, checked)
    }

    @Test
    fun anSmsWriteAnswerIsKeptForSmsWrite() {
        assertEquals(PermissionResult.Granted, answer(SmsWrite, Manifest.permission.WRITE_SMS, 59, granted = true))
        assertEquals(true, PermissionStore.isGranted(SmsWrite))
    }

    @Test
    fun aStatusCheckTakesItsOwnPermissionsAnswerNotAnotherOnes() {
        // Another permission's check completes (granted) while StorageRead's (not granted here) is under way.
        val other = object : Middleware<PermissionsState, PermissionEvents> {
            override suspend fun onEvent(dispatch: (PermissionEvents) -> Unit, event: PermissionEvents, oldState: PermissionsState, newState: PermissionsState) {
                if (event == PermissionEvents.CheckStatus.Requested(StorageRead)) dispatch(PermissionEvents.CheckStatus.Completed(StorageWrite, PermissionResult.Granted))
            }
        }
        PermissionStore.addEffect(other)
        try {
            assertEquals(false, runBlocking { withTimeout(10_000) { PermissionStore.checkHasPermissions(arrayOf(StorageRead)) } })
        } finally {
            PermissionStore.removeEffect(other)
        }
    }

    @Test
    fun aListenMadeAgainReplacesTheEarlierOne() {
        // A screen shown twice listens twice; once the permission is granted, only the latest listener's task runs.
        val main = shadowOf(Looper.getMainLooper())
        val earlier = AtomicInteger()
        val latest = AtomicInteger()
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN)
        val checks = SettledPermissionChecks()
        PermissionStore.listenPermissionChangeAndRun(listOf(BluetoothScan)) { earlier.incrementAndGet() }
        checks.settle()
        main.idle()
        val before = earlier.get()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        PermissionStore.listenPermissionChangeAndRun(listOf(BluetoothScan)) { latest.incrementAndGet() }
        try {
            runBlocking { withTimeout(10_000) { while (latest.get() == 0) { main.idle(); delay(10) } } }
            main.idle()
            assertEquals(before, earlier.get())
        } finally {
            // The listener would follow the process-wide store into later tests.
            (PermissionStore::class.java.getDeclaredField("listenJob").apply { isAccessible = true }.get(null) as Job).cancel()
            main.idle()
        }
    }
}
