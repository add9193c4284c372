package app.ephone.features.default_call.core.state

import android.app.Application
import app.evvizo.DefaultEvviZoState
import app.evvizo.ErrorReason
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultEvviZoReducerTest {
    private val idle = DefaultEvviZoState(
        isDefaultDialer = true,
        showRationale = true,
        isCheckingIfDefaultDialer = false,
        isRequestingSetAsDefaultDialer = false,
        isSetAsDefaultDialerDismissed = false,
    )

    @Test
    fun aFailedRequestClearsTheRequestAndTheDefaultDialerFlag() {
        val requested = DefaultEvviZoReducer.reduce(idle, DefaultEvviZoStoreEvent.SetAsDefaultDialerRequested)
        assertEquals(true, requested.isRequestingSetAsDefaultDialer)

        val failed = DefaultEvviZoReducer.reduce(
            requested,
            DefaultEvviZoStoreEvent.SetAsDefaultDialerFailed(ErrorReason.CancelledReason),
        )
        assertEquals(idle.copy(isDefaultDialer = false), failed)
    }
}
