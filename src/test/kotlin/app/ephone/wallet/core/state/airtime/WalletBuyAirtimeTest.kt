package app.ephone.wallet.core.state.airtime

import android.telephony.TelephonyManager
import app.data.SmsRequestHandler
import app.ephone.banking.BankFixture
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEventHandler
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.features.telecom.fetch_phone_number.domain.usecases.FetchPhoneNumber
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEffect
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.navigation.state.NavigationStore
import app.ephone.shared.core.TextMatcher
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.wallet.WalletFixture
import app.ephone.wallet.core.domain.models.AmountLimit
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.ChildWalletAccountType
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge
import app.ephone.wallet.core.state.WalletEntityEvent
import app.ephone.wallet.core.state.WalletEntityStore
import app.sync.remote.RemoteSyncer
import app.ussd.UssdGraph
import app.ussd.UssdLink
import app.ussd.model.BaseGoal
import app.ussd.model.GoalKinds
import app.ussd.model.UssdGoal
import app.wallet.result.AmountOutOfRange
import app.wallet.result.WalletAccountStore
import app.wallet.result.WalletSession
import app.wallet.setting.toConfigEntity
import app.wallet.store.AccountConfigStore
import app.wallet.store.WalletAccountRepository
import app.wallet.ui3.walletModule
import bj.MatchMode
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.messaging.FirebaseMessaging
import device.ussd.ShadowCarrierUssd
import java.util.Currency
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import telecom.CarrierLine
import telecom.CarrierLine.Companion.input
import viewmodel.WalletBuyAirtimeViewModel
import wallet.BuyAirtimeActions

// The wallet's buy airtime (/services/wallet/buy-airtime, as the wallet home's buy-airtime button opens it with the
// wallet's id) through walletModule's airtime store and the page's controller (BuyAirtimeHandler): the page's opening
// loads the wallet's config, the SIM's linked account and the SIM's own number; an amount bought for self, then an
// amount bought for a typed number, each runs the wallet's airtime goal through the USSD runner
// (UssdWalletServiceImpl), answered by the carrier stand-in's airtime menu, and is recorded as the account's airtime
// transaction. An amount out of the config's range is refused before any USSD.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowCarrierUssd::class])
class WalletBuyAirtimeTest {
    // The wallet's airtime menu: *806*<phone-number>*<amount># (goal "buy"); the result node's regex must match the
    // carrier's whole answer.
    private val airtimeGraph = UssdGraph(
        id = "wallet-airtime", name = "Wallet airtime", description = "", active = true,
        baseNode = BaseGoal("base", "806"),
        nodes = listOf(
            input("phone-number"),
            input("amount"),
            GoalKinds.PlainGoal(tag = "bought", id = "bought", matcher = TextMatcher(MatchMode.REGEX, "You have sent [0-9.]+ Birr to .*")),
            UssdGoal("buy", "buy", emptyList(), completeToResult = true, supportsDirectRun = true),
        ),
        helperNodes = emptyList(),
        links = listOf(
            UssdLink("l1", "*", "base", "phone-number", null),
            UssdLink("l2", "*", "phone-number", "amount", null),
            UssdLink("l3", "", "amount", "bought", null),
            UssdLink("l4", "", "amount", "buy", null),
        ),
        supportsDirectRun = true,
    )
    private val airtime = WalletAirtimeRecharge(
        "ethio-airtime", "ethio", "Ethio telecom", null, null,
        "wallet-airtime::buy", "wallet-airtime::buy", AmountLimit(5f, 100f), AmountLimit(5f, 100f),
    )
    private val wallet = WalletFixture.wallet.copy(airtimeRechargeConfigs = listOf(airtime))

    private val line = CarrierLine(listOf(airtimeGraph), emptyList())

    @Before
    fun setUp() = runBlocking {
        startTestFirebase(line.context)
        val sims = WalletFixture.loadedSims()
        // The page's controller takes the phone-number store, which the purchases here do not use (the SIM's own
        // number is known): its server and account parts are not there.
        val fetchPhoneNumber = FetchPhoneNumberStore(
            FetchPhoneNumberEffect(
                sims,
                PermissionStore,
                BankFixture.unused<RemoteSyncer>(),
                FetchPhoneNumber(line.runner, line.telecom),
                AccountStore(AccountStoreEventHandler(line.context, BankFixture.unused(), BankFixture.unused(), FirebaseAppCheck.getInstance(), FirebaseMessaging.getInstance())),
                line.context,
            )
        )
        line.start(
            module {
                // Nothing here reaches the backend: the config source is built, never asked.
                single<Retrofit> { Retrofit.Builder().baseUrl("http://127.0.0.1/").client(OkHttpClient()).build() }
                single<WalletAccountRepository> { line.database.walletAccountRepository() }
                single<AccountConfigStore> { line.database.accountConfigStore() }
                single { sims }
                single { SimSubscriptionSwitcherStore(sims) }
                single { NavigationStore() }
                single { fetchPhoneNumber }
                // The wallet's USSD (walletModule's UssdWalletServiceImpl) runs through the line's USSD runner.
                single<SmsRequestHandler> { line.runner }
            },
            walletModule,
            module { single<WalletSession> { WalletFixture.Session() } },
        )
        // The wallet runs its USSD on the SIM it was linked on (subscription 1): that SIM is the line's.
        val telephony = line.context.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(WalletFixture.sim.subscriptionId, telephony)
        Unit
    }

    @After
    fun tearDown() = line.stop()

    private fun recordedAirtime(): List<List<Any?>> =
        line.database.openHelper.readableDatabase.query("SELECT amount, walletAccount, type FROM WalletTransaction").use { row ->
            buildList { while (row.moveToNext()) add(listOf(row.getFloat(0), row.getString(1), row.getString(2))) }
        }

    // The wallet's config and the SIM's linked account as the database holds them, loaded into the wallet entity store
    // as the app does at start; then the page's opening for the wallet the home's button names.
    private fun openBuyAirtime(): WalletBuyAirtimeViewModel {
        val koin = GlobalContext.get()
        val child = ChildWalletAccount("ABEBE KEBEDE", "0911000000", Currency.getInstance("ETB"), 1000f, ChildWalletAccountType.MAIN, 0L)
        val store = koin.get<WalletBuyAirtimeViewModel>()
        runBlocking {
            koin.get<AccountConfigStore>().saveEntries(wallet.toConfigEntity())
            koin.get<WalletAccountStore>().addAccount(WalletAccount("account", "wallet", "icc-1", "1234", mapOf(child.phoneNumber to child)))
            val entities = koin.get<WalletEntityStore>()
            entities.dispatch(WalletEntityEvent.LoadRequested)
            withTimeout(10_000) { entities.state.first { it.wallets.isNotEmpty() && it.accounts.isNotEmpty() } }
            store.dispatch(WalletBuyAirtimeEvents.LoadConfigRequested(configId = wallet.id))
            withTimeout(10_000) {
                store.getStateFlow().first {
                    it.account.orNull()?.id == "account" && it.selectedAirtimeConfig.orNull() == airtime && it.selfPhoneNumber == "0911000000"
                }
            }
        }
        return store
    }

    @Test
    fun airtimeIsBoughtForSelfAndForAnotherNumberThroughTheWalletsUssd() {
        ShadowCarrierUssd.setBalance(100.0)
        val store = openBuyAirtime()
        val actions = GlobalContext.get().get<BuyAirtimeActions>()

        actions.onAmountChanged("10")
        line.idleMainLooperUntil { store.currentState.amount == "10" }
        actions.onBuyForSelf()
        // The carrier answers on the main looper: run it until the purchase is recorded.
        line.idleMainLooperUntil { recordedAirtime().size == 1 && !store.currentState.isBuying }
        assertEquals(listOf("*806*0911000000*10#"), ShadowCarrierUssd.getRequests())
        assertTrue(store.currentState.successful)

        // The typed number is kept in its national form.
        actions.onOthersPhoneNumberChanged("+251922000000")
        actions.onAmountChanged("20")
        line.idleMainLooperUntil { store.currentState.otherPhoneNumber == "0922000000" && store.currentState.amount == "20" }
        actions.onBuyForOthers()
        line.idleMainLooperUntil { recordedAirtime().size == 2 && !store.currentState.isBuying }

        assertEquals(listOf("*806*0911000000*10#", "*806*0922000000*20#"), ShadowCarrierUssd.getRequests())
        assertEquals(listOf(listOf(10f, "account", "AIRTIME"), listOf(20f, "account", "AIRTIME")), recordedAirtime().sortedBy { it[0] as Float })
        assertEquals(null, store.currentState.othersSendFailure)
        assertEquals(null, store.currentState.selfSendFailure)
    }

    @Test
    fun anAmountOutOfTheConfigsRangeIsRefusedBeforeAnyUssd() {
        ShadowCarrierUssd.setBalance(1000.0)
        val store = openBuyAirtime()
        val actions = GlobalContext.get().get<BuyAirtimeActions>()

        actions.onOthersPhoneNumberChanged("0922000000")
        actions.onAmountChanged("500")
        line.idleMainLooperUntil { store.currentState.otherPhoneNumber == "0922000000" && store.currentState.amount == "500" }
        actions.onBuyForOthers()
        line.idleMainLooperUntil { store.currentState.othersSendFailure == AmountOutOfRange }

        assertEquals(emptyList<String>(), ShadowCarrierUssd.getRequests())
        assertEquals(emptyList<List<Any?>>(), recordedAirtime())
        assertEquals(null, store.currentState.selfSendFailure)
    }
}
