package app.ephone.feature.account.state.phoneLogin

import app.ephone.testing.NoTranslations
import account.service.AccountManager
import activityevents.EventTrackingActivity
import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.account.remote.AccountCachePortImpl
import app.account.remote.AccountLocalPortImpl
import app.account.remote.AccountRemotePortImpl
import app.ephone.feature.account.infrastructure.api.AccountRestAPIDatasource
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEventHandler
import app.ephone.feature.account.state.account.CountingAccountCachePort
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import backend.EPhoneBackend
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.jalvelio.ephone.external.database.EPhoneDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PhoneLoginTestActivity : EventTrackingActivity()

// Phone sign-in: the number is verified through Firebase phone auth (its stand-in keeps the sent code), the code
// typed on the SMS page signs in, the id token logs in at the backend's stand-in, and the account store keeps the
// account it answered with.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneLoginStoreTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: EPhoneBackend
    private lateinit var database: EPhoneDatabase
    private lateinit var cache: CountingAccountCachePort
    private val activityManagerStore = ActivityManagerStore(app, listOf(PhoneLoginTestActivity::class.java))

    @Before
    fun setUp() {
        stopKoin()
        backend = EPhoneBackend.start()
        startKoin {
            androidContext(app)
            modules(module {
                single { Gson() }
                single { activityManagerStore }
                // The sign-in message is looked up in the localization store; no translations are loaded here.
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
            })
        }
        startTestFirebase(app)
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // The account store saves the signed-in account from a coroutine of its own, and the save looks up Koin once
        // the row is written (the test waits for the row only): it ends before Koin goes.
        if (::cache.isInitialized) cache.awaitIdle()
        stopKoin()
        if (::database.isInitialized) database.close()
        backend.close()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!check()) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            // Firebase's task listeners run on the main looper, which this (main) thread drives here.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    // The phone login store over the test backend, with the account store that keeps the signed-in account.
    private fun stores(): Pair<PhoneLoginStore, AccountStore> {
        Robolectric.buildActivity(PhoneLoginTestActivity::class.java).setup()
        val api = Retrofit.Builder().baseUrl(backend.baseUrl()).client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
            .create(AccountRestAPIDatasource::class.java)
        val remotePort = AccountRemotePortImpl(app, api)
        cache = CountingAccountCachePort(AccountCachePortImpl(database.accountDao()))
        val accountStore = AccountStore(
            AccountStoreEventHandler(
                app,
                AccountManager(app, cache, remotePort, AccountLocalPortImpl(database.accountDao(), api)),
                remotePort,
                FirebaseAppCheck.getInstance(),
                FirebaseMessaging.getInstance(),
            )
        )
        val store = PhoneLoginStore(PhoneLoginStoreEffects(app, activityManagerStore, accountStore, remotePort))
        return store to accountStore
    }

    @Test
    fun theSmsCodeSignsInAndTheAccountIsStored() {
        val (store, accountStore) = stores()

        store.dispatch(PhoneLoginEvents.PhoneInputEvents.PhoneNumberChanged("911223344"))
        waitFor("the typed number") { store.currentState.phoneNumber == "911223344" }
        store.dispatch(PhoneLoginEvents.PhoneInputEvents.VerifyRequested)
        waitFor("the SMS page") { store.currentState is PhoneLoginState.SmsInputState }

        val code = PhoneAuthProvider.codeSentTo("+251911223344")
        store.dispatch(PhoneLoginEvents.SmsInputEvents.SmsCodeInputChanged(code))
        waitFor("the stored account") { accountStore.currentState.accounts.isNotEmpty() }

        val account = accountStore.currentState.accounts.single()
        assertEquals("+251911223344", account.phone)
        assertTrue(account.token.isNotEmpty())
        // Signed in, the page starts over.
        waitFor("the phone page") { store.currentState == PhoneLoginState.PhoneInputState() }
        // The account is kept on the device too.
        waitFor("the cached account") { runBlocking { database.accountDao().fetchById(account.accountId) } != null }
    }

    @Test
    fun tryAgainOnTheSmsPageSendsANewCodeToTheEnteredNumberThatSignsIn() {
        val (store, accountStore) = stores()

        store.dispatch(PhoneLoginEvents.PhoneInputEvents.PhoneNumberChanged("911223355"))
        waitFor("the typed number") { store.currentState.phoneNumber == "911223355" }
        store.dispatch(PhoneLoginEvents.PhoneInputEvents.VerifyRequested)
        waitFor("the SMS page") { store.currentState is PhoneLoginState.SmsInputState }
        val first = PhoneAuthProvider.codeSentTo("+251911223355")

        store.dispatch(PhoneLoginEvents.SmsInputEvents.TryAgainRequested)
        // The resend goes to +251 and the number, not to the country's letters ("et") and the number.
        waitFor("a resent code") {
            PhoneAuthProvider.codeSentTo("+251911223355") != first || PhoneAuthProvider.codeSentTo("+911223355") != null
        }
        assertNull(PhoneAuthProvider.codeSentTo("+911223355"))
        // The resent code signs in.
        store.dispatch(PhoneLoginEvents.SmsInputEvents.SmsCodeInputChanged(PhoneAuthProvider.codeSentTo("+251911223355")))
        waitFor("the stored account") { accountStore.currentState.accounts.isNotEmpty() }
    }
}
