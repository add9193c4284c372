package services.store

import android.app.Application
import app.ephone.services.application.ServiceManagerEvents
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceManagerStoreTest {
    @Test
    fun theArrangeToggleOpensAndThenClosesTheDialog() = runBlocking {
        // The toggle itself leaves the state alone: the epic answers it with Shown or Dismissed.
        ServiceManagerStore.dispatch(ServiceManagerEvents.ArrangementDialogToggle)
        withTimeout(10_000) { ServiceManagerStore.getStateFlow().first { it.arrangementDialogShown } }

        ServiceManagerStore.dispatch(ServiceManagerEvents.Expanded)
        withTimeout(10_000) { ServiceManagerStore.getStateFlow().first { it.isExpanded } }
        ServiceManagerStore.dispatch(ServiceManagerEvents.ArrangementDialogToggle)
        val closed = withTimeout(10_000) { ServiceManagerStore.getStateFlow().first { !it.arrangementDialogShown } }
        assertEquals(ServiceManagerState(isExpanded = true), closed)
    }
}
