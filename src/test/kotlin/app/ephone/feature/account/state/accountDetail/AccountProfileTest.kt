package app.ephone.feature.account.state.accountDetail

import app.ephone.feature.account.state.account.awaitAccountCache
import app.ephone.feature.account.state.account.startAccountKoin
import account.editaccount.events.EditAccountStore
import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.feature.account.state.editAccount.EditAccountEvents
import backend.EPhoneBackend
import com.google.gson.Gson
import com.jalvelio.ephone.external.database.EPhoneDatabase
import db.AccountDetailStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

// The account's own pages through the app's account module: the edit page's photo goes up to the backend's stand-in
// and the account keeps the uploaded file; signing out on the detail page removes the account from the store and
// the Account table.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: EPhoneBackend
    private lateinit var database: EPhoneDatabase
    private lateinit var accounts: AccountStore

    @Before
    fun setUp() {
        stopKoin()
        backend = EPhoneBackend.start()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startAccountKoin(app, backend, database)
        accounts = GlobalContext.get().get()
    }

    // Each test signs in its own number: the store allows one auto-login a number every five minutes.
    private fun signIn(phoneNumber: String) {
        accounts.dispatch(AccountStoreEvents.AutoAccountLoginRequested(phoneNumber))
        waitFor("the logged-in account") { accounts.currentState.accounts.isNotEmpty() }
    }

    @After
    fun tearDown() {
        // The account store's cache calls (the sign-in's save) end before Koin goes.
        awaitAccountCache()
        stopKoin()
        if (::database.isInitialized) database.close()
        backend.close()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!check()) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aNewProfilePhotoIsUploadedAndKeptOnTheAccount() {
        signIn("+251911445566")
        val account = accounts.currentState.accounts.single()
        val photo = File(app.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3, 4)) }

        val edit = GlobalContext.get().get<EditAccountStore>()
        edit.dispatch(EditAccountEvents.ProfileImageEvents.ChangeRequested(account.accountId, Uri.fromFile(photo).toString()))

        waitFor("the uploaded photo on the account") {
            accounts.currentState.accounts.single().profile.profilePictureURL.valueOrNull() != null
        }
        val fileId = accounts.currentState.accounts.single().profile.profilePictureURL.valueOrNull()!!
        // The backend answered with the account it keeps: the same file id.
        waitFor("the cached account") {
            runBlocking { database.accountDao().fetchById(account.accountId) }?.let { Gson().toJson(it).contains(fileId) } == true
        }
    }

    @Test
    fun signingOutOnTheDetailPageRemovesTheAccount() {
        signIn("+251911445577")
        val account = accounts.currentState.accounts.single()
        waitFor("the cached account") { runBlocking { database.accountDao().fetchById(account.accountId) } != null }

        val detail = GlobalContext.get().get<AccountDetailStore>()
        detail.dispatch(AccountDetailEvents.Initialize(account.accountId))
        waitFor("the detail page") { detail.currentState.initialized }
        detail.dispatch(AccountDetailEvents.LogoutRequested)

        waitFor("the removed account") { accounts.currentState.accounts.isEmpty() }
        waitFor("the removed cache") { runBlocking { database.accountDao().fetchById(account.accountId) } == null }
        assertTrue(accounts.currentState.accounts.isEmpty())
        assertNull(runBlocking { database.accountDao().fetchById(account.accountId) })
    }
}
