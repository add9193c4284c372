package ussd

import android.Manifest
import android.app.Application
import android.os.Looper
import android.telecom.TelecomManager
import androidx.test.core.app.ApplicationProvider
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.lib.ussd.AccessibilityUSSDRequestStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect
import app.input.UssdCommand
import app.input.UssdError
import app.input.UssdRequestOptions
import app.input.UssdResponse
import callstore.CallSessionStore
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission.PermissionServiceImpl
import result.Result
import telephony.sim.SimSubscriptionServiceImpl

// Checking the balance by USSD (the credit and call-me-back use cases' path): UssdService, with the call permission
// granted, sends the code silently through TelephonyManager, where the carrier stand-in answers from its menu.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class UssdServiceBalanceTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        ShadowCarrierUssd.reset()
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        startKoin {
            androidContext(context)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun service(): UssdService {
        val sims = SimSubscriptionServiceImpl(context)
        val calls = MakeCallStore(CallSessionStore(context, context.getSystemService(TelecomManager::class.java)!!))
        return UssdService(
            context,
            PermissionServiceImpl(),
            SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(sims), sims, sims),
            calls,
            AccessibilityUSSDRequestStore(calls),
        )
    }

    // The carrier answers on the main looper: keep it running until the request is answered.
    private fun <T> awaitOnMainLooper(block: suspend () -> T): T {
        val answer = CoroutineScope(Dispatchers.Default).async { block() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!answer.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("the request was not answered", answer.isCompleted)
        return runBlocking { answer.await() }
    }

    @Test
    fun theBalanceCodeIsAnsweredWithTheBalance() {
        ShadowCarrierUssd.setBalance(12.0)

        val answer = awaitOnMainLooper { service().executeUssd(UssdCommand.parse("*804#"), UssdRequestOptions(), MainActivity::class) }

        assertEquals(listOf("*804#"), ShadowCarrierUssd.getRequests())
        assertEquals("Your balance is 12.00 Birr", ((answer as Result.Success<*>).value as UssdResponse.SuccessResponse).message)
    }

    @Test
    fun aCodeTheCarrierDoesNotKnowIsAFailureResponse() {
        val answer = awaitOnMainLooper { service().executeUssd(UssdCommand.parse("*123#"), UssdRequestOptions(), MainActivity::class) }

        assertTrue((answer as Result.Failure<*>).error is UssdError.FailureResponse)
    }
}
