package invites2

import account.SignedInAccount
import account.service.AccountManager
import android.app.Application
import androidx.room.Room
import app.account.remote.AccountCachePortImpl
import app.account.remote.AccountLocalPortImpl
import app.account.remote.AccountRemotePortImpl
import app.ephone.feature.account.domain.ports.AutoLoginWithPhoneNumberRequest
import app.ephone.feature.account.infrastructure.api.AccountRestAPIDatasource
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEventHandler
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.invites.core.state.InvitesStoreHandler
import app.ephone.invites.infrastructure.datasource.InviteAPIDatasource
import app.ephone.invites.infrastructure.models.ReferralFoundRequestBody
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.invites.filter.InvitesStoreEventProcessor
import backend.EPhoneBackend
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.jalvelio.ephone.external.database.EPhoneDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sf.InvitesRepositoryImpl

// The invite page's "get my link" job: the controller asks the invites store (its effects over
// InvitesRepositoryImpl and the backend's stand-in) for the active account's stat and referral link.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvitesControllerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: EPhoneBackend
    private lateinit var database: EPhoneDatabase

    @Before
    fun setUp() {
        stopKoin()
        backend = EPhoneBackend.start()
        startKoin {
            androidContext(app)
            modules(module { single { Gson() } })
        }
        startTestFirebase(app)
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        stopKoin()
        if (::database.isInitialized) database.close()
        backend.close()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!check()) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun theActiveAccountsStatAndLinkAreLoaded() {
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl()).client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
        val accountApi = retrofit.create(AccountRestAPIDatasource::class.java)
        val inviteApi = retrofit.create(InviteAPIDatasource::class.java)
        val remotePort = AccountRemotePortImpl(app, accountApi)
        val account: SignedInAccount = runBlocking {
            (remotePort.silentLogin(AutoLoginWithPhoneNumberRequest("+251911000001", "app-check", "", null))
                as Result.Success).value
        }
        // One device installed the app through this account's referral code.
        runBlocking { inviteApi.installReferralFound(ReferralFoundRequestBody("device-1", account.referralCode)) }

        val accountStore = AccountStore(
            AccountStoreEventHandler(
                app,
                AccountManager(app, AccountCachePortImpl(database.accountDao()), remotePort, AccountLocalPortImpl(database.accountDao(), accountApi)),
                remotePort,
                FirebaseAppCheck.getInstance(),
                FirebaseMessaging.getInstance(),
            )
        )
        accountStore.dispatch(AccountStoreEvents.AccountLoaded(account))
        waitFor("the account") { accountStore.currentState.accounts.isNotEmpty() }

        val invitesStore = InvitesStoreEventProcessor(
            InvitesStoreHandler(InvitesRepositoryImpl(app, ActivityManagerStore(app, emptyList()), accountStore, inviteApi))
        )
        InvitesController(invitesStore, accountStore).requestInviteLink()

        waitFor("the invite stat") { invitesStore.currentState.accountStats.containsKey(account.accountId) }
        waitFor("the invite link") { invitesStore.currentState.generatedLinks.containsKey(account.accountId) }
        assertEquals(1, invitesStore.currentState.accountStats.getValue(account.accountId).installedWithReferral)
        assertEquals(
            "https://referral.example/r/${account.referralCode}",
            invitesStore.currentState.generatedLinks.getValue(account.accountId),
        )
    }
}
