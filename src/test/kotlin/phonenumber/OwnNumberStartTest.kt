package phonenumber

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

// The drawer's "show numbers" on the started app, one SIM on the carrier stand-in's operator 63601 whose number the
// phone doesn't know: the phone-number store asks the carrier through the operator's fetch-phone-number goal (the
// bundled telecom config's, its graph from the backend) and the SIM takes the number the carrier tells. One start a
// JVM, as StartTest.
@Config(shadows = [ShadowCarrierUssd::class])
class OwnNumberStartTest : StartedApp() {
    @Test
    fun showingTheNumbersAsksTheCarrierForTheSimsNumber() = runBlocking<Unit> {
        ShadowCarrierUssd.setPhoneNumber("+251911223344")
        activity = StartTest.startOnCarrier("63eb86f4d87ddea60c2cec42")

        // What the drawer's "app.sim.show_numbers" entry dispatches.
        GlobalContext.get().get<FetchPhoneNumberStore>().dispatch(FetchPhoneNumberEvent.ToggleNumbersDialog)

        val sims = GlobalContext.get().get<SimSubscriptionsStore>()
        val number = StartTest.idleUntil { sims.currentState.subscriptionsOrEmpty().singleOrNull()?.phoneNumber }
        assertEquals("+251911223344", number)
        // (The start itself may have asked too, once the graph was in.)
        assertTrue("${ShadowCarrierUssd.getRequests()}", ShadowCarrierUssd.getRequests().all { it == "*808#" } && ShadowCarrierUssd.getRequests().isNotEmpty())
    }
}
