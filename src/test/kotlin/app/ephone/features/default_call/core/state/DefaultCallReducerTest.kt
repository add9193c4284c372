package app.ephone.features.default_call.core.state

import android.app.Application
import app.evvizo.DefaultCallState
import app.evvizo.ErrorReason
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultCallReducerTest {
    private val idle = DefaultCallState(
        isDefaultDialer = true,
        showRationale = true,
        isCheckingIfDefaultDialer = false,
        isRequestingSetAsDefaultDialer = false,
        isSetAsDefaultDialerDismissed = false,
    )

    @Test
    fun aFailedRequestClearsTheRequestAndTheDefaultDialerFlag() {
        val requested = DefaultCallReducer.reduce(idle, DefaultCallStoreEvent.SetAsDefaultDialerRequested)
        assertEquals(true, requested.isRequestingSetAsDefaultDialer)

        val failed = DefaultCallReducer.reduce(
            requested,
            DefaultCallStoreEvent.SetAsDefaultDialerFailed(ErrorReason.CancelledReason),
        )
        assertEquals(idle.copy(isDefaultDialer = false), failed)
    }
}
