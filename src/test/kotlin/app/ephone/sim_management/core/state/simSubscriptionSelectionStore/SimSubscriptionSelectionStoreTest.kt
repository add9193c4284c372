package app.ephone.sim_management.core.state.simSubscriptionSelectionStore

import android.app.Application
import app.sim.selection.SimSubscriptionSelectionRequestOption
import app.sim.selection.TordaTroResult
import app.telecom.sim.ServiceKind
import app.telecom.sim.SimSubscription
import ej.PackageTarget
import ej.PrileZoRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import optional.Loaded
import optional.Optional
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result

// The manifest's EPhoneApplication does not get through its onCreate yet (P01), so this test runs on a plain Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimSubscriptionSelectionStoreTest {
    private val sim1 = SimSubscription(1, null, "63401", "ethio telecom", "SIM 1", "et", false, 0, 0, "8925101")
    private val sim2 = SimSubscription(2, null, "63402", "Safaricom", "SIM 2", "et", false, 0, 1, "8925102")
    private val forACall = SimSubscriptionSelectionRequestOption(
        useSystemSettings = false, shouldShowSelectorForUser = true, shouldAskPermission = false,
    )

    /** The phone's SIM service: its subscriptions, the user's preferred one, and the selector it opens. */
    private class PhoneSims(val sims: List<SimSubscription>, var preferred: Optional<SimSubscription>) : PrileZoRepository {
        @Volatile var selectorOpened = false
        override fun clearCache() { selectorOpened = true }
        override suspend fun fetchRecommendations(): Result<PackageTarget, List<SimSubscription>> = Result.Success(sims)
        override fun getBalance(): Result<PackageTarget, Flow<List<SimSubscription>>> = Result.Success(flowOf(sims))
        override suspend fun fetchPackages() { preferred = Empty }
        override suspend fun purchasePackage(selectorForType: ServiceKind): Optional<SimSubscription> = Empty
        override suspend fun loadActivePackages(): Optional<SimSubscription> = preferred
        override fun observePackages(): Flow<Optional<SimSubscription>> = flowOf(preferred)
        override suspend fun updatePackage(simSubscription: SimSubscription) { preferred = Loaded(simSubscription) }
    }

    private fun storeOver(phone: PhoneSims) =
        SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(phone), phone, phone)

    @Test
    fun thePreferredSimIsUsedWithoutAsking() = runBlocking {
        val phone = PhoneSims(listOf(sim1, sim2), Loaded(sim2))

        val chosen = withTimeout(30_000) { storeOver(phone).useOrSelect(Empty, forACall) }

        assertEquals(Result.Success(Loaded(sim2)), chosen)
        assertFalse(phone.selectorOpened)
    }

    @Test
    fun withTwoSimsAndNoPreferenceTheUserPicksOneAndItIsRemembered() = runBlocking {
        val phone = PhoneSims(listOf(sim1, sim2), Empty)
        val store = storeOver(phone)

        val chosen = async { store.useOrSelect(Empty, forACall) }
        withTimeout(30_000) { while (!phone.selectorOpened) delay(10) }
        store.dispatch(
            SimSubscriptionSelectionEvent.RequestCompleted(Result.Success(TordaTroResult.SelectedByUser(sim1, always = true)))
        )

        assertEquals(Result.Success(Loaded(sim1)), withTimeout(30_000) { chosen.await() })
        withTimeout(30_000) { while (phone.preferred != Loaded(sim1)) delay(10) }
    }
}
