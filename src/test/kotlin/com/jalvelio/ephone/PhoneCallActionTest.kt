package com.jalvelio.ephone

import android.Manifest
import android.app.Application
import android.content.Context
import android.telecom.TelecomManager
import app.action.InvalidPhoneNumber
import app.ephone.action.core.state.ActionStore
import app.ephone.action.core.state.AppActionEvent
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect
import app.ephone.testing.testAppModule
import app.telecom.sim.ServiceKind
import app.telecom.sim.SimSubscription
import callmodule.callModule
import ej.PackageTarget
import ej.TelePackageRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import optional.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result

// The "/action/phone_call" link, run by the action store over the app's action registry, reaches the performer that
// appModule binds under SecondaryServiceRoute (EPhoneApplication.phoneCallAction): the number, written with spaces and
// dashes, is called through MakeCallStore (TelecomManager); a number that can't be dialed fails with InvalidPhoneNumber
// and nothing is called. The "/action/make_call" link (MakeCallActionProcessor) hands its number to MakeCallStore as it
// is and finishes when the store reports the call placed. EPhoneApplication is built but not started (testAppModule),
// so its onCreate does not run.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneCallActionTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

    /** A phone without SIM cards: the SIM selection answers "no subscription" and the call goes out on the default. */
    private object NoSims : TelePackageRepository {
        override fun clearCache() {}
        override suspend fun fetchRecommendations(): Result<PackageTarget, List<SimSubscription>> = Result.Success(emptyList())
        override fun getBalance(): Result<PackageTarget, Flow<List<SimSubscription>>> = Result.Success(flowOf(emptyList()))
        override suspend fun fetchPackages() {}
        override suspend fun purchasePackage(selectorForType: ServiceKind): Optional<SimSubscription> = Empty
        override suspend fun loadActivePackages(): Optional<SimSubscription> = Empty
        override fun observePackages(): Flow<Optional<SimSubscription>> = flowOf(Empty)
        override suspend fun updatePackage(simSubscription: SimSubscription) {}
    }

    @Before
    fun setUp() {
        // The call looks up the line's operator, which asks for both phone grants (PermissionStore keeps an answer for the JVM).
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        startKoin {
            androidContext(context)
            modules(
                testAppModule(),
                actions.actionsModule,
                callModule,
                module { single { SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(NoSims), NoSims, NoSims) } },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun runLink(action: String, params: Map<String, String>): AppActionEvent = runBlocking {
        val actions = GlobalContext.get().get<ActionStore>()
        withTimeout(10_000) {
            val outcome = async(start = CoroutineStart.UNDISPATCHED) {
                actions.getEventFlow().first { it is AppActionEvent.ActionFinished || it is AppActionEvent.ActionFailed }
            }
            actions.dispatchAction("https://deeplinks.example/action/$action", params)
            outcome.await()
        }
    }

    @Test
    fun theLinksNumberIsCalled() {
        val event = runLink("phone_call", mapOf("source" to "news", "phoneNumber" to "0911 234-567"))

        assertTrue("$event", event is AppActionEvent.ActionFinished)
        assertEquals("0911234567", shadowOf(telecomManager).onlyOutgoingCall.address.schemeSpecificPart)
        // The call store has taken its answer before Koin stops.
        runBlocking { withTimeout(10_000) { GlobalContext.get().get<MakeCallStore>().getStateFlow().first { !it.isRequesting } } }
    }

    @Test
    fun aNumberThatCantBeDialedFailsWithInvalidPhoneNumber() {
        val event = runLink("phone_call", mapOf("source" to "news", "phoneNumber" to "call me"))

        assertTrue("$event", event is AppActionEvent.ActionFailed && "$event".contains(InvalidPhoneNumber.toString()))
        assertEquals(0, shadowOf(telecomManager).allOutgoingCalls.size)
    }

    @Test
    fun theMakeCallLinkPlacesTheCallThroughTheCallStore() {
        val event = runLink("make_call", mapOf("phoneNumber" to "0911234567"))

        assertTrue("$event", event is AppActionEvent.ActionFinished)
        assertEquals("0911234567", shadowOf(telecomManager).onlyOutgoingCall.address.schemeSpecificPart)
        runBlocking { withTimeout(10_000) { GlobalContext.get().get<MakeCallStore>().getStateFlow().first { !it.isRequesting } } }
    }
}
