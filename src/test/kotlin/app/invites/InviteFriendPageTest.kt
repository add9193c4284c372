package app.invites

import account.SignedInAccount
import account.service.AccountManager
import activityevents.EventTrackingActivity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.room.Room
import app.account.remote.AccountCachePortImpl
import app.account.remote.AccountLocalPortImpl
import app.account.remote.AccountRemotePortImpl
import app.calllogs.CallLogPlatformDatasource
import app.calllogs.CallLogRepository
import app.contact.db.ContactDBModel
import app.contact.db.ContactPhoneDBModel
import app.contacts.save.ContactRepositoryImpl
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.feature.account.domain.ports.AutoLoginWithPhoneNumberRequest
import app.ephone.feature.account.infrastructure.api.AccountRestAPIDatasource
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEventHandler
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.features.calllogs.core.store.CallLogDeleteEffect
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.testing.SettledMainLooper
import app.ephone.testing.testAppModule
import app.invites.filter.InvitesStoreEventProcessor
import app.rensanor.ui.PhoneSelectorModule
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore
import arrow.core.Some
import backend.EPhoneBackend
import calllogs.infrastructure.CallLogsRepositoryImpl
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.messaging.FirebaseMessaging
import com.jalvelio.ephone.external.database.EPhoneDatabase
import eltador.CallLogEntityStore
import eltador.CallLogPageStore
import kotlinx.coroutines.runBlocking
import navigation.ComposableRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import result.Result
import retrofit2.Retrofit
import rf.InviteModuleHolder
import routes.InviteFriendRoute
import routes.InviteFriendRouteParam

// The /invite_friend route as InviteModuleHolder binds it, for a signed-in account: the page shows the account's
// referral link from the backend (stand-in); the share button opens the contact selector, the contact picked there is
// summed up on the page, and the share button (the selector open again) sends the invitation to the backend, which
// the page acknowledges with a toast.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteFriendPageTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: EPhoneBackend
    private lateinit var database: EPhoneDatabase

    @Before
    fun setUp() {
        stopKoin()
        backend = EPhoneBackend.start()
        startTestFirebase(app)
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            modules(
                testAppModule(),
                module {
                    single<Context> { app }
                    single<Application> { app }
                    single { ActivityManagerStore(app, emptyList()) }
                    single {
                        val api = get<Retrofit>().create(AccountRestAPIDatasource::class.java)
                        val remotePort = AccountRemotePortImpl(app, api)
                        AccountStore(
                            AccountStoreEventHandler(
                                app,
                                AccountManager(app, AccountCachePortImpl(database.accountDao()), remotePort, AccountLocalPortImpl(database.accountDao(), api)),
                                remotePort,
                                FirebaseAppCheck.getInstance(),
                                FirebaseMessaging.getInstance(),
                            )
                        )
                    }
                    single { ContactEntityStore(ContactRepositoryImpl(database.contactWithRelationDao())) }
                    single { CallLogEntityStore(CallLogsRepositoryImpl(database.syncSink(), app)) }
                    single {
                        CallLogPageStore(CallLogDeleteEffect(
                            get(),
                            CallLogRepository(database.syncSink(), CallLogPlatformDatasource(app)),
                            ActivityManagerStore(app, listOf(EventTrackingActivity::class.java)),
                        ))
                    }
                },
                PhoneSelectorModule,
                InviteModuleHolder.inviteModule,
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        if (::database.isInitialized) database.close()
        backend.close()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    // The share button (the floating action button, drawn without a label) is the bottom-most of the small clickable
    // nodes; the selector's finish button below the list spans the page's width.
    private fun tapShareButton() {
        val nodes = compose.onAllNodes(hasClickAction())
        val width = compose.onRoot().fetchSemanticsNode().size.width
        val share = nodes.fetchSemanticsNodes().withIndex()
            .filter { it.value.size.width < width * 0.4f }
            .maxBy { it.value.boundsInRoot.bottom }.index
        nodes[share].performClick()
    }

    @Test
    fun aPickedContactIsInvitedThroughTheBackend() {
        val retrofit = GlobalContext.get().get<Retrofit>()
        val account: SignedInAccount = runBlocking {
            (AccountRemotePortImpl(app, retrofit.create(AccountRestAPIDatasource::class.java))
                .silentLogin(AutoLoginWithPhoneNumberRequest("+251911000001", "app-check", "", null)) as Result.Success).value
        }
        GlobalContext.get().get<AccountStore>().dispatch(AccountStoreEvents.AccountLoaded(account))
        runBlocking {
            database.contactDao().applyChanges(arrayListOf(ContactDBModel(
                id = "1", platformId = null, name = "Bo Kim", photoURI = null, isStarred = false, isDeleted = false,
                deviceId = "d", lookup = "1", lookupUri = null, createdAt = 0, updatedAt = 0,
            )), arrayListOf(), arrayListOf(), false)
            database.contactPhoneDao().insertAll(listOf(ContactPhoneDBModel(
                id = "1-p0", platformId = null, isDeleted = false, updatedAt = 0, contactId = "1", number = "0911000003",
                sanitizedNumber = "0911000003", type = "Mobile", isPrimary = true, isSuperPrimary = false, deviceId = "d", createdAt = 0,
            )))
        }

        val page = GlobalContext.get().get<ComposableRoute>(named(InviteFriendRoute.route.name))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { page.renderRoute(Some(InviteFriendRouteParam)) } }

        // Opening the page asks the backend for the account's stat and shows its referral link.
        compose.waitUntil(15_000) { shown("https://referral.example/r/${account.referralCode}") }

        tapShareButton()
        compose.waitUntil(10_000) { shown("Bo Kim") }
        compose.onNodeWithText("Bo Kim").performClick()
        // The selector's store picks the tapped contact's one phone with a dispatch of its own: Finish comes after it.
        compose.waitUntil(10_000) { GlobalContext.get().get<PhoneSelectorStore>().currentState.selectedContacts.isNotEmpty() }
        compose.onNodeWithText("app.finish").performClick()
        compose.waitUntil(10_000) { shown("Bo Kim") && !shown("app.finish") }

        // Back on the page with the pick summed up; the share button opens the selector again and sends from there.
        tapShareButton()
        compose.waitUntil(10_000) { shown("app.finish") }
        tapShareButton()

        // The repository waits ten seconds before it posts the invitation.
        val invites = GlobalContext.get().get<InvitesStoreEventProcessor>()
        val until = System.currentTimeMillis() + 30_000
        while (ShadowToast.getTextOfLatestToast() != "Invitation sent!") {
            if (System.currentTimeMillis() > until) throw AssertionError("the invitation was not sent: ${invites.currentState}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(emptySet<Pair<String, String>>(), invites.currentState.selectedContacts)
        activity.pause().stop().destroy()
    }
}
