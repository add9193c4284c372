package app.ephone.sim_management.core.state.simSubscriptionSelectionStore

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.ephone.sim_management.ui.SimSubscriptionSelectorActivity
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import com.jalvelio.ephone.modules.call.infrastructure.systemServices.MyInCallService
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore
import j10.DialerAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import telephony.sim.SimSubscriptionServiceImpl

// Choosing the SIM for a call on the started app (EPhoneApplication and its Koin, as StartTest starts it), on a phone
// with two SIMs and none preferred: a number dialled from the dial pad opens SimSubscriptionSelectorActivity; the SIM
// tapped there with "always" ticked places the call on that SIM's phone account, the selector closes, and the SIM is
// kept as the preferred one, which the next call takes without asking. A start test: the selector's theme reads Koin
// through Compose, which keeps the first Koin it meets for the whole JVM.
class SimSubscriptionSelectionStartTest : StartedApp() {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun theSimTappedInTheSelectorPlacesTheCallAndIsKeptForTheNextCall() = runBlocking<Unit> {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(listOf(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setIccId("icc-1").setDisplayName("SIM 1").buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setIccId("icc-2").setDisplayName("SIM 2").buildSubscriptionInfo(),
        ))
        val telephony = app.getSystemService(TelephonyManager::class.java)
        listOf(1, 2).forEach { shadowOf(telephony).setTelephonyManagerForSubscriptionId(it, telephony) }
        // Telecom's phone account of each SIM, named by its ICC id.
        val telecom = app.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        listOf("icc-1", "icc-2").forEach {
            val handle = PhoneAccountHandle(ComponentName(app, MyInCallService::class.java), it)
            telecom.registerPhoneAccount(PhoneAccount.builder(handle, it).setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build())
        }

        // The dial pad's call button for the typed number.
        val pad = GlobalContext.get().get<FullDialerPadStore>()
        pad.dispatch(FullDialerPadEvent.DialerPadActionDispatched(DialerAction.Dial("0911234567")))
        val opened = StartTest.idleUntil { selectorStarted() }
        val selector = Robolectric.buildActivity(SimSubscriptionSelectorActivity::class.java, opened).setup()
        // One row a SIM (its icon reads "Sim"), slot 0 first.
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Sim").fetchSemanticsNodes().size == 2 }
        compose.onNode(isToggleable()).performClick()
        compose.onAllNodesWithContentDescription("Sim").onFirst().performClick()

        val call = StartTest.idleUntil { shadowOf(telecom).allOutgoingCalls.firstOrNull() }
        assertEquals("0911234567", call.address.schemeSpecificPart)
        assertEquals("icc-1", call.phoneAccount?.id)
        compose.waitUntil(20_000) { selector.get().isFinishing }
        selector.pause().stop().destroy()
        val phone = GlobalContext.get().get<SimSubscriptionServiceImpl>()
        withTimeout(20_000) { while (phone.loadActivePackages().orNull()?.subscriptionId != 1) delay(20) }

        // Kept: the next call goes out on SIM 1 without opening the selector.
        pad.dispatch(FullDialerPadEvent.DialerPadActionDispatched(DialerAction.Dial("0911234568")))
        val next = StartTest.idleUntil { shadowOf(telecom).allOutgoingCalls.getOrNull(1) }
        assertEquals("0911234568", next.address.schemeSpecificPart)
        assertEquals("icc-1", next.phoneAccount?.id)
        assertEquals(null, selectorStarted())
    }

    /** The next selector the app started, skipping its other activity starts. */
    private fun selectorStarted(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.component?.className == SimSubscriptionSelectorActivity::class.java.name }
}
