package telecom

import app.ephone.testing.silentUssdRunner
import app.ephone.testing.NoTranslations
import android.Manifest
import android.app.Application
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.ephone.core.models.nodes.UssdInputNode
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
import app.ephone.shared.core.TextMatcher
import app.ussd.UssdGraph
import app.ussd.UssdLink
import app.ussd.model.BaseGoal
import app.ussd.model.GoalKinds
import app.ussd.model.InputType
import app.ussd.model.TaggedGoal
import app.ussd.model.UssdGoal
import bj.MatchMode
import com.google.gson.Gson
import com.jalvelio.ephone.external.database.EPhoneDatabase
import d9.UssdSessionGateway
import device.ussd.ShadowCarrierUssd
import optional.Empty
import optional.Loaded
import optional.Optional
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

// The phone line of the USSD tests of the telecom jobs (balance, transfer, call me back, own number, packages): one SIM
// of operator 63601 (TelephonyManager), the app's own configs and graphs (its bundled telecom configs through
// TelecomRepository over an in-memory Room table; the USSD graphs that the backend stand-in serves, stored by the app's
// graph repository), and the USSD runner in silent mode, which dials through the carrier stand-in (ShadowCarrierUssd,
// registered by the test). start() grants the phone permissions, starts Koin with what the jobs look up there and
// stores the graphs as the app's start does; stop() ends it. (A test given [graphs] reads them instead of the backend's.)
class CarrierLine(graphs: List<UssdGraph>? = null) {

    val context: Application = ApplicationProvider.getApplicationContext()
    val database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
    val backend: EPhoneBackend = EPhoneBackend.start()

    private val server = Retrofit.Builder().baseUrl(backend.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
        .create(UssdGraphAPIDatasource::class.java)
    val gateway: UssdSessionGateway = graphs?.let { handGraphs(it) } ?: ServerDBUssdGraphRepository(
        database.ussdGraphDatasource(), server, server, UssdGraphMapper(),
        UssdGraphDBDomainMapper(UssdNodeDBDomainMapper(), UssdLinkDBDomainMapper()),
    )
    private val bundled = TelecomConfigRemoteDataSource()

    val runner = silentUssdRunner(context)
    val telecom = TelecomOperatorUseCase(
        OperatorIdLoader(ActivityManagerStore(context, emptyList()), TelecomNetworkSourceImpl()),
        TelecomRepository(database.telecomConfigDao(), bundled, bundled),
    )

    fun start(vararg jobModules: Module) {
        ShadowCarrierUssd.reset()
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkOperator("63601")
        val sims = SimSubscriptionServiceImpl(context)
        startKoin {
            androidContext(context)
            modules(module {
                single<UssdSessionGateway> { gateway }
                // The bundled telecom configs are read, and their Room converters write their nested configs, with Koin's Gson.
                single { Gson() }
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

    companion object {
        private fun handGraphs(graphs: List<UssdGraph>) = object : UssdSessionGateway {
            override suspend fun requestUssdResponse(graphId: String): Optional<UssdGraph> =
                graphs.find { it.id == graphId }?.let { Loaded(it) } ?: Empty
            override suspend fun checkSessionState() = Unit
            override suspend fun refresh() = Unit
        }

        // A number typed in at a menu of a graph.
        fun input(tag: String) = UssdInputNode(
            tag = tag, canDirectRunAfter = true, inputType = InputType.number, validationRegex = ".*",
            isSensitive = false, description = "", options = emptyList(), dateFormat = null,
        )

        // An operator's graph of one request: its code dialled with [inputs] typed in turn (*<code>*<input>...#); the
        // goal [goal] ends on the carrier's answer, which the plain goal [answered] matches with [answer].
        fun requestGraph(id: String, name: String, code: String, inputs: List<String> = emptyList(), answered: String, answer: String, goal: String): UssdGraph {
            val menus = listOf("base") + inputs
            val steps = menus.zipWithNext { from, to -> Triple("*", from, to) } + Triple("", menus.last(), answered) + Triple("", menus.last(), goal)
            return UssdGraph(
                id = id, name = name, description = "", active = true,
                baseNode = BaseGoal("base", code),
                nodes = inputs.map<String, TaggedGoal>(::input) + listOf(
                    GoalKinds.PlainGoal(tag = answered, id = answered, matcher = TextMatcher(MatchMode.REGEX, answer)),
                    UssdGoal(goal, goal, emptyList(), completeToResult = true, supportsDirectRun = true),
                ),
                helperNodes = emptyList(),
                links = steps.mapIndexed { i, (separator, from, to) -> UssdLink("l${i + 1}", separator, from, to, null) },
                supportsDirectRun = true,
            )
        }
    }
}
