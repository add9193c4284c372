package app.ephone.call.core.state.makeCallStore

import android.Manifest
import android.app.Application
import android.content.Context
import android.telecom.TelecomManager
import androidx.test.core.app.ApplicationProvider
import app.ephone.call.core.usecases.CallableString
import callstore.CallSessionStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result
import telephony.CallScreenItem
import telephony.FailureReason

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MakeCallStoreTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    private val number = CallableString.parse("+251911234567").getOrNull()!!

    @Test
    fun aRequestedCallIsPlacedThroughTelecomManager() = runBlocking<Unit> {
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        val store = MakeCallStore(CallSessionStore(context, telecomManager))

        val result = withTimeout(10_000) { store.call(CallScreenItem.Unknown, number, Empty) }

        assertEquals(Result.Success(Unit), result)
        val placed = shadowOf(telecomManager).onlyOutgoingCall.address
        assertEquals("tel", placed.scheme)
        assertEquals("+251911234567", placed.schemeSpecificPart)
        // The reducer clears the flag once it has taken the Succeeded event.
        withTimeout(10_000) { store.getStateFlow().first { !it.isRequesting } }
    }

    @Test
    fun withoutTheCallPermissionNoCallIsPlaced() = runBlocking {
        shadowOf(context).denyPermissions(Manifest.permission.CALL_PHONE)
        val store = MakeCallStore(CallSessionStore(context, telecomManager))

        val result = withTimeout(10_000) { store.call(CallScreenItem.Unknown, number, Empty) }

        assertEquals(Result.Failure(FailureReason.PermissionDenied), result)
        assertEquals(0, shadowOf(telecomManager).allOutgoingCalls.size)
    }
}
