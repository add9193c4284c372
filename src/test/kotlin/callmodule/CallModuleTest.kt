package callmodule

import android.Manifest
import android.app.Application
import android.content.Context
import android.telecom.TelecomManager
import androidx.test.core.app.ApplicationProvider
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.call.core.usecases.CallableString
import app.ussd.runner.GoalExecutor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result
import telephony.CallScreenItem

// The USSD runner and the call actions dial through the GoalExecutor that the app's callModule binds (MakeCallStore
// over TelecomManager): loaded as KoinConfigurer loads it, a dialled goal is placed as an outgoing call.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallModuleTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theBoundGoalExecutorPlacesTheCall() = runBlocking<Unit> {
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        startKoin {
            androidContext(context)
            modules(callModule)
        }
        val executor = GlobalContext.get().get<GoalExecutor>()
        val number = CallableString.parse("*804#").getOrNull()!!

        val result = withTimeout(10_000) { executor.executeWithHistory(CallScreenItem.Unknown, number, Empty) }

        assertEquals(Result.Success(Unit), result)
        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        assertEquals("*804#", shadowOf(telecomManager).onlyOutgoingCall.address.schemeSpecificPart)
        // The store has taken the Succeeded event before Koin stops.
        withTimeout(10_000) { (executor as MakeCallStore).getStateFlow().first { !it.isRequesting } }
    }
}
