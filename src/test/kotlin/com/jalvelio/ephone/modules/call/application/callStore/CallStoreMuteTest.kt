package com.jalvelio.ephone.modules.call.application.callStore

import android.app.Application
import android.content.Intent
import android.telecom.InCallService
import activityevents.EventTrackingActivity
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect
import app.sms.SmsChatFixture
import com.jalvelio.ephone.modules.call.infrastructure.systemServices.MyInCallService
import ej.PrileZoRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// In a call, the mute request goes from the call store to the phone's in-call service: while the system has the
// app's InCallService bound, its effect is on the call store and mutes the call's audio.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallStoreMuteTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aMuteRequestMutesTheCallThroughTheInCallService() = runBlocking<Unit> {
        startKoin {
            androidContext(context)
            modules(module {
                // The call store looks for the call screen among the app's activities on each event.
                single { ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)) }
                // Picking a SIM for an outgoing call is not reached here.
                single {
                    val sims = SmsChatFixture.unused<PrileZoRepository>()
                    SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(sims), sims, sims)
                }
            })
        }
        // The system binds the app's InCallService for a call (the app is the default dialer).
        val service = Robolectric.buildService(MyInCallService::class.java, Intent(InCallService.SERVICE_INTERFACE))
            .create().bind()

        CallStore2.instance.dispatch(CallStoreEvents.Requests.MuteToggleRequested(true))

        withTimeout(10_000) { while (!service.get().callAudioState.isMuted) delay(10) }
        assertTrue(service.get().callAudioState.isMuted)
        // The system lets go of the service: its effect leaves the call store.
        service.unbind().destroy()
    }
}
