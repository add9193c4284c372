package com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore

import android.Manifest
import android.app.Application
import android.content.Context
import android.telecom.TelecomManager
import androidx.room.Room
import app.contacts.save.ContactRepositoryImpl
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect
import app.telecom.sim.ServiceKind
import app.telecom.sim.SimSubscription
import calllogs.infrastructure.CallLogsRepositoryImpl
import callmodule.callModule
import com.jalvelio.ephone.external.database.EPhoneDatabase
import ej.PackageTarget
import ej.TelePackageRepository
import eltador.CallLogEntityStore
import j10.DialerAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import optional.Optional
import org.junit.After
import org.junit.Assert.assertEquals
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

// Dialling from the dial pad: the typed number is offered as a call, and dialling it goes through the app's call
// path (telephony.dial -> MakeCallStore -> TelecomManager.placeCall), which Robolectric records as an outgoing call.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullDialerPadDialTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()

    /** A phone without SIM cards: the SIM selection answers "no subscription" and the call goes out on the default. */
    internal object NoSims : TelePackageRepository {
        override fun clearCache() {}
        override suspend fun fetchRecommendations(): Result<PackageTarget, List<SimSubscription>> = Result.Success(emptyList())
        override fun getBalance(): Result<PackageTarget, Flow<List<SimSubscription>>> = Result.Success(flowOf(emptyList()))
        override suspend fun fetchPackages() {}
        override suspend fun purchasePackage(selectorForType: ServiceKind): Optional<SimSubscription> = Empty
        override suspend fun loadActivePackages(): Optional<SimSubscription> = Empty
        override fun observePackages(): Flow<Optional<SimSubscription>> = flowOf(Empty)
        override suspend fun updatePackage(simSubscription: SimSubscription) {}
    }

    @After
    fun tearDown() {
        // The database stays open: the entity stores' Room flows may still be cancelling (BRIEF9).
        stopKoin()
    }

    @Test
    fun aTypedNumberIsDialledThroughTheCallStore() = runBlocking<Unit> {
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        startKoin {
            androidContext(context)
            modules(callModule, module {
                single { SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(NoSims), NoSims, NoSims) }
            })
        }
        val pad = FullDialerPadStore(
            ContactEntityStore(ContactRepositoryImpl(database.contactWithRelationDao())),
            CallLogEntityStore(CallLogsRepositoryImpl(database.syncSink(), context)),
            FullDialerPadEffects(),
        )

        pad.dispatch(FullDialerPadEvent.TextChanged("0911234567"))
        // The store's search offers the typed number's actions, a call-me-back first.
        val typed = withTimeout(10_000) { pad.getStateFlow().first { DialerAction.CallMeBack("0911234567") in it.actions } }
        pad.dispatch(FullDialerPadEvent.DialerPadActionDispatched(DialerAction.Dial(typed.keypadState.input)))

        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        withTimeout(10_000) { while (shadowOf(telecomManager).allOutgoingCalls.isEmpty()) delay(10) }
        assertEquals("0911234567", shadowOf(telecomManager).onlyOutgoingCall.address.schemeSpecificPart)
        // The pad collapses for the picked action; the call store has taken its answer before Koin stops.
        withTimeout(10_000) { pad.getStateFlow().first { !it.isExpanded } }
        withTimeout(10_000) { GlobalContext.get().get<MakeCallStore>().getStateFlow().first { !it.isRequesting } }
    }
}
