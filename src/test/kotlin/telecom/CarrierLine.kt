package telecom

import app.ephone.testing.silentUssdRunner
import app.ephone.testing.NoTranslations
import app.ephone.testing.appGson
import android.Manifest
import android.app.Application
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import adapters.ServerDBUssdGraphRepository
import app.ephone.ussd.infrastructure.datasources.api.UssdGraphAPIDatasource
import backend.EPhoneBackend
import kotlinx.coroutines.runBlocking
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ussd.mapping.UssdGraphDBDomainMapper
import ussd.mapping.UssdGraphMapper
import ussd.mapping.UssdLinkDBDomainMapper
import ussd.mapping.UssdNodeDBDomainMapper
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import permission2.Permission
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect
import app.telecom.storage.TelecomConfigRemoteDataSource
import com.jalvelio.ephone.external.database.EPhoneDatabase
import d9.UssdSessionGateway
import device.ussd.ShadowCarrierUssd
import app.ephone.testing.SettledPermissionChecks
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import telecom.domain.OperatorIdLoader
import telecom.domain.TelecomOperatorUseCase
import telecom.domain.TelecomRepository
import telephony.sim.SimSubscriptionServiceImpl

// The phone line of the USSD tests (the telecom jobs, the wallet's and the bank's pages): one SIM of operator 63601
// (TelephonyManager), the app's own configs and graphs (its bundled telecom configs through
// TelecomRepository over an in-memory Room table; the USSD graphs that the backend stand-in serves, stored by the app's
// graph repository), and the USSD runner in silent mode, which dials through the carrier stand-in (ShadowCarrierUssd,
// registered by the test). start() grants the phone permissions, starts Koin with what the jobs look up there and
// stores the graphs as the app's start does; stop() ends it.
class CarrierLine {

    val context: Application = ApplicationProvider.getApplicationContext()
    val database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
    val backend: EPhoneBackend = EPhoneBackend.start()

    private val server = Retrofit.Builder().baseUrl(backend.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
        .create(UssdGraphAPIDatasource::class.java)
    val gateway: UssdSessionGateway = ServerDBUssdGraphRepository(
        database.ussdGraphDatasource(), server, server, UssdGraphMapper(),
        UssdGraphDBDomainMapper(UssdNodeDBDomainMapper(), UssdLinkDBDomainMapper()),
    )
    private val bundled = TelecomConfigRemoteDataSource()

    val runner = silentUssdRunner(context)
    val telecom = TelecomOperatorUseCase(
        OperatorIdLoader(ActivityManagerStore(context, emptyList()), TelecomNetworkSourceImpl()),
        TelecomRepository(database.telecomConfigDao(), bundled, bundled),
    )

    private val permissionChecks = SettledPermissionChecks()

    fun start(vararg jobModules: Module) {
        ShadowCarrierUssd.reset()
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkOperator("63601")
        val sims = SimSubscriptionServiceImpl(context)
        startKoin {
            androidContext(context)
            modules(module {
                single<UssdSessionGateway> { gateway }
                // The bundled telecom configs are read, and their Room converters write their nested configs, with Koin's Gson
                // (the app's, which reads the wallet's and the bank's actions).
                single { appGson() }
                single { SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(sims), sims, sims) }
                // The overlay texts are looked up in the localization store; no translations are loaded here.
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
            }, *jobModules)
        }
        // The process-wide permission store keeps each answer for the JVM (an earlier test may have left a phone grant
        // denied): it reads the two grants again.
        val phoneGrants = listOf(Permission.CallPhone, Permission.ReadPhoneState)
        phoneGrants.forEach { PermissionStore.dispatch(PermissionEvents.CheckStatus.Requested(it)) }
        idleMainLooperUntil { phoneGrants.all { PermissionStore.isGranted(it) } }
        runBlocking { gateway.checkSessionState() }
    }

    fun stop() {
        permissionChecks.settle()
        stopKoin()
        database.close()
        backend.close()
        ShadowCarrierUssd.reset()
    }

    // The stores' effects run on the main looper (paused under Robolectric): run it until the job is done.
    fun idleMainLooperUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
