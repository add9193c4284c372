package di2

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import analytics.EventFlowSource
import analytics2.LogEventCommand
import android.app.Activity
import android.content.Intent
import android.net.Uri
import account.Gender
import app.auth2.AccountSwitcherScreen
import app.ephone.action.core.state.ActionStore
import app.ephone.action.core.state.AppActionEvent
import app.ephone.actions.ActionsListDefinition
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.feature.account.state.account.awaitAccountCache
import app.ephone.feature.account.state.account.startAccountKoin
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import app.ephone.feature.account.state.phoneLogin.PhoneLoginState
import app.ephone.feature.account.state.phoneLogin.PhoneLoginStore
import app.ephone.feature.account.state.phoneLogin.PhoneLoginTestActivity
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.navigation.routes.AccountLoginPageRouteParam
import app.ephone.testing.NoTranslations
import com.google.firebase.auth.PhoneAuthProvider
import app.ephone.navigation.routes.AccountDetailPageRouteParam
import app.ephone.navigation.routes.ChooseAccountPageRouteParam
import app.ephone.navigation.routes.EditAccountPageRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.SettledMainLooper
import arrow.core.Some
import backend.EPhoneBackend
import com.jalvelio.ephone.external.database.EPhoneDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import navigation.ComposableRoute
import navigation.NavDestination
import navigation.NavigationOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotEquals
import names.NamedValue
import optional.Loaded
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import java.io.File
import kotlinx.serialization.json.JsonPrimitive
import routes.AccountDetailPageRoute
import routes.AccountLoginPageRoute
import routes.ChooseAccountPageRoute
import routes.EditAccountPageRoute
import java.util.concurrent.CopyOnWriteArrayList

// The account pages as the app's account module binds them under their routes' names (AccountPageDeclarations), drawn
// as the navigation host draws a route. The detail page shows the signed-in account, its name row's edit button opens
// the edit-account page for that field, and signing out through the top bar's dialog removes the account and closes
// the page; its deletion button, confirmed, asks the backend to delete the account (refused: the request names no
// account). The choose-account page lists the signed-in accounts; the one tapped becomes the active account and the
// page goes on to the return URL it was given. The sign-in page takes a phone number, then the code that the phone-auth
// stand-in sent to it; the account the backend answers with is stored and the page goes on to its return URL; a
// malformed number is flagged under the field and refused (no code sent, the page stays on the number). The
// edit-account page opened for the full name saves the name typed and closes; opened for the gender, it saves the
// gender picked from its menu. The remove-account action link
// (/action/remove_account, run by the action store from the app's action registry) removes the account, and the home
// drawer's account header shows the app signed out. The edit-account page opened for the picture takes a photo
// picked from the gallery and uploads it to the backend's stand-in; the account keeps the uploaded file, and the
// edit-account store's analytics source logs the upload with that file.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountPageRoutesTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settledLooper = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: EPhoneBackend
    private lateinit var database: EPhoneDatabase
    private val navigation = NavigationStore()
    private val requests = CopyOnWriteArrayList<NavigationEvents>()
    private val watching = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun setUp() {
        stopKoin()
        backend = EPhoneBackend.start()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startAccountKoin(app, backend, database, module {
            single { navigation }
            // The sign-in page's store: Firebase phone auth verifies from the activity in front; its message is
            // looked up in the localization store (no translations loaded).
            single { ActivityManagerStore(app, listOf(PhoneLoginTestActivity::class.java)) }
            single { LocalizationStore(LocalizationEffect(NoTranslations)) }
            // The action links as the app runs them: the action store over the app's action registry.
            single<List<*>>(named("actionsList"), definition = ActionsListDefinition)
        }, actions.actionsModule, bl.themeModule, unnamed.accountModule)
        watching.launch { navigation.eventFlow.collect { requests += it } }
    }

    @After
    fun tearDown() {
        watching.cancel()
        // The account store's cache calls (the sign-in's save) end before Koin goes.
        awaitAccountCache()
        stopKoin()
        backend.close()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    // Firebase's task listeners (the phone-auth stand-in) run on the main looper, which this (main) thread drives here.
    private fun waitOnMainLooper(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!check()) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    // Each test signs in its own numbers: the store allows one auto-login a number every five minutes.
    private fun signIn(accounts: AccountStore, phoneNumber: String) {
        val before = accounts.currentState.accounts.size
        accounts.dispatch(AccountStoreEvents.AutoAccountLoginRequested(phoneNumber))
        compose.waitUntil(15_000) { accounts.currentState.accounts.size > before }
    }

    @Test
    fun theDetailPageEditsAFieldAndSignsOut() {
        val koin = GlobalContext.get()
        val accounts = koin.get<AccountStore>()
        signIn(accounts, "+251911445588")
        val account = accounts.currentState.accounts.single()
        val logged = CopyOnWriteArrayList<LogEventCommand>()
        logInto(logged, "accountDetail.AccountDetailStoreEventProcessor", "account.AccountStoreEventProcessor")

        // The route as the navigation host draws it (looked up by the route's name).
        val route = koin.get<ComposableRoute>(named(AccountDetailPageRoute.route.name))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { route.renderRoute(Some(AccountDetailPageRouteParam(account.accountId))) } }
        compose.waitUntil(10_000) { shown(account.phone) }

        // The first edit button is the full name's: the edit-account page opens for that field.
        compose.onAllNodesWithContentDescription("Edit button")[0].performClick()
        compose.waitUntil(10_000) { requests.any { it is NavigationEvents.PushRequested } }
        val opened = requests.filterIsInstance<NavigationEvents.PushRequested>().single().command as NavDestination.RouteDestination<*>
        assertEquals(EditAccountPageRoute.route, opened.route)
        assertEquals(EditAccountPageRouteParam(account.accountId, "FULL_NAME", null), opened.param)

        // Sign out: the top bar's icon asks first; confirming removes the account and the page closes itself.
        compose.onNodeWithContentDescription("app.auth.logout").performClick()
        compose.waitUntil(10_000) { shown("app.account.logging_out_desc") }
        compose.onNodeWithText("app.delete").performClick()
        compose.waitUntil(15_000) { accounts.currentState.accounts.isEmpty() }
        compose.waitUntil(10_000) { requests.any { it == NavigationEvents.PopRequested } }
        compose.waitUntil(10_000) { runBlocking { database.accountDao().fetchById(account.accountId) } == null }
        // The detail and account sources log the edit asked for, the sign-out and the removed account.
        compose.waitUntil(10_000) { logged.any { it.eventInfo.name == "AccountRemoved" } }
        // Once each (the two stores' sources are merged as they come, so in no fixed order between them).
        for (name in listOf("EditRequested", "LogoutRequested", "AccountRemoved")) assertEquals(name, 1, logged.count { it.eventInfo.name == name })
        val edit = logged.single { it.eventInfo.name == "EditRequested" }.eventInfo
        assertEquals(JsonPrimitive("FULL_NAME"), edit.params.single { it.name == "editableField" }.value)
        assertEquals(JsonPrimitive(account.accountId), logged.single { it.eventInfo.name == "AccountRemoved" }.eventInfo.params.single().value)
        page.pause().stop().destroy()
    }

    @Test
    fun theDetailPageRequestsTheAccountsDeletion() {
        val koin = GlobalContext.get()
        val accounts = koin.get<AccountStore>()
        signIn(accounts, "+251911445677")
        val account = accounts.currentState.accounts.single()
        val logged = CopyOnWriteArrayList<LogEventCommand>().also { logInto(it, "account.AccountStoreEventProcessor") }

        val route = koin.get<ComposableRoute>(named(AccountDetailPageRoute.route.name))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { route.renderRoute(Some(AccountDetailPageRouteParam(account.accountId))) } }
        compose.waitUntil(10_000) { shown(account.phone) }

        compose.onNodeWithText("app.account.deletion_request.button").performScrollTo().performClick()
        compose.waitUntil(10_000) { shown("app.account.deletion_request.confirm") }
        compose.onNodeWithText("app.delete").performClick()
        compose.waitUntil(10_000) { logged.any { it.eventInfo.name == "DeleteAccountRequested" } }
        // DELETE /accounts/me carries no credential (AccountRestAPIDatasource), so the backend can't tell whose
        // account it is and refuses: the app says so and keeps the account.
        waitOnMainLooper("the refusal") { ShadowToast.getTextOfLatestToast() == "Failed to request account deletion. Please try again later." }
        assertEquals(listOf(account.accountId), accounts.currentState.accounts.map { it.accountId })
        page.pause().stop().destroy()
    }

    // The account stores' events as analytics reads them (each source bound under its processor's name, given after
    // the stores' package), into one list.
    private fun logInto(logged: MutableList<LogEventCommand>, vararg processors: String) {
        for (processor in processors) {
            val source = GlobalContext.get().get<EventFlowSource>(named("app.ephone.feature.account.state.$processor"))
            watching.launch { source.getEventFlow().collect { logged += it as LogEventCommand } }
        }
    }

    @Test
    fun theChosenAccountBecomesActiveAndThePageGoesOn() {
        val koin = GlobalContext.get()
        val accounts = koin.get<AccountStore>()
        signIn(accounts, "+251911445599")
        signIn(accounts, "+251911445600")
        val first = accounts.currentState.accounts.single { it.phone.endsWith("445599") }
        // The later sign-in is the active account.
        assertNotEquals(Loaded(first.accountId), accounts.currentState.activeAccountId)

        val route = koin.get<ComposableRoute>(named(ChooseAccountPageRoute.route.name))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent {
            KoinContext { route.renderRoute(Some(ChooseAccountPageRouteParam("Airtime", null, "/services/airtime"))) }
        }
        compose.waitUntil(10_000) { shown(first.phone) && accounts.currentState.accounts.all { shown(it.phone) } }

        compose.onNodeWithText(first.phone).performClick()
        compose.waitUntil(10_000) { accounts.currentState.activeAccountId == Loaded(first.accountId) }
        compose.waitUntil(10_000) { requests.any { it is NavigationEvents.PushRequested } }
        val next = requests.filterIsInstance<NavigationEvents.PushRequested>().single().command as NavDestination.LinkDestination
        assertEquals("/services/airtime", next.link)
        // Back from the next page does not return here.
        assertEquals(NavigationOptions(ChooseAccountPageRoute.route, true), next.options)
        page.pause().stop().destroy()
    }

    @Test
    fun theSignInPageSignsInWithTheSentCode() {
        val koin = GlobalContext.get()
        val accounts = koin.get<AccountStore>()
        val signIn = koin.get<PhoneLoginStore>()
        val logged = CopyOnWriteArrayList<LogEventCommand>().also { logInto(it, "phoneLogin.PhoneLoginStoreEventProcessor") }

        val page = openTheCodePage("911223366")

        // The code that the phone-auth stand-in sent, typed into the code boxes.
        val code = PhoneAuthProvider.codeSentTo("+251911223366")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(code)
        waitOnMainLooper("the stored account") { accounts.currentState.accounts.any { it.phone == "+251911223366" } }
        val account = accounts.currentState.accounts.single()

        // Signed in, the page goes on to its return URL (back from there does not return here).
        compose.waitUntil(15_000) { requests.any { it is NavigationEvents.PushRequested } }
        val next = requests.filterIsInstance<NavigationEvents.PushRequested>().single().command as NavDestination.LinkDestination
        assertEquals("/settings", next.link)
        assertEquals(NavigationOptions(AccountLoginPageRoute.route, true), next.options)
        compose.waitUntil(10_000) { runBlocking { database.accountDao().fetchById(account.accountId) } != null }
        compose.waitUntil(10_000) { signIn.currentState == PhoneLoginState.PhoneInputState() }
        // The phone-login source logs the server sign-in with the account it gave.
        compose.waitUntil(10_000) { logged.any { it.eventInfo.name == "Succeeded" } }
        val succeeded = logged.single { it.eventInfo.name == "Succeeded" }.eventInfo
        assertEquals(JsonPrimitive(account.accountId), succeeded.params.single { it.name == "accountId" }.value)
        assertEquals(JsonPrimitive("+251911223366"), succeeded.params.single { it.name == "accountPhone" }.value)
        assertEquals(1, logged.count { it.eventInfo.name == "GetIdTokenSucceeded" })
        page.pause().stop().destroy()
    }

    @Test
    fun theCodePageShowsTheFailureOfAWrongCode() {
        val page = openTheCodePage("911223377")

        // A code other than the one sent: the error line under the boxes gives the failure.
        val wrong = if (PhoneAuthProvider.codeSentTo("+251911223377") == "000000") "111111" else "000000"
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(wrong)
        waitOnMainLooper("the failure") { shown("Incorrect verification code") }
        page.pause().stop().destroy()
    }

    // The sign-in page, opened at its return URL, with the number entered and sent: the code page shows.
    private fun openTheCodePage(number: String): ActivityController<PhoneLoginTestActivity> {
        val signIn = GlobalContext.get().get<PhoneLoginStore>()
        val route = GlobalContext.get().get<ComposableRoute>(named(AccountLoginPageRoute.route.name))
        val page = Robolectric.buildActivity(PhoneLoginTestActivity::class.java).setup()
        page.get().setContent { KoinContext { route.renderRoute(Some(AccountLoginPageRouteParam(returnUrl = "/settings"))) } }
        compose.waitUntil(10_000) { shown("app.continue") }

        compose.onNode(hasSetTextAction()).performTextInput(number)
        compose.waitUntil(10_000) { signIn.currentState.phoneNumber == number }
        compose.onNodeWithText("app.continue").performClick()
        waitOnMainLooper("the code page") { shown("app.auth.confirm_your_phone_number") }
        return page
    }

    @Test
    fun theEditAccountPageSavesTheTypedName() {
        val koin = GlobalContext.get()
        val accounts = koin.get<AccountStore>()
        signIn(accounts, "+251911445611")
        val account = accounts.currentState.accounts.single()

        val route = koin.get<ComposableRoute>(named(EditAccountPageRoute.route.name))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { route.renderRoute(Some(EditAccountPageRouteParam(account.accountId, "FULL_NAME", null))) } }
        compose.waitUntil(10_000) { shown("app.auth.enter_your_name") }

        compose.onNode(hasSetTextAction()).performTextReplacement("Abebe Kebede")
        // The save button: the page's one button besides back.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasContentDescription("app.back"))
            .performClick()
        compose.waitUntil(15_000) {
            accounts.currentState.accounts.single().profile.name == Loaded(NamedValue("Abebe Kebede"))
        }
        compose.waitUntil(10_000) { runBlocking { database.accountDao().fetchById(account.accountId) }?.name == "Abebe Kebede" }
        // The only field done, the page closes.
        compose.waitUntil(10_000) { requests.any { it == NavigationEvents.PopRequested } }
        page.pause().stop().destroy()
    }

    @Test
    fun theRemoveAccountActionSignsTheAppOut() = runBlocking<Unit> {
        val koin = GlobalContext.get()
        val accounts = koin.get<AccountStore>()
        signIn(accounts, "+251911445622")
        val account = accounts.currentState.accounts.single()
        compose.waitUntil(10_000) { runBlocking { database.accountDao().fetchById(account.accountId) } != null }

        // The home drawer's account header, signed in (its phone is the title or the subtitle).
        val drawer = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        drawer.get().setContent { KoinContext { AccountSwitcherScreen() } }
        compose.waitUntil(10_000) { shown(account.phone) }
        assertFalse(shown("app.auth.sign_in"))

        // The action link, run by the action store.
        val actions = koin.get<ActionStore>()
        val finished = async {
            actions.getEventFlow().filterIsInstance<AppActionEvent.ActionFinished>().first()
        }
        yield()
        actions.dispatchAction("https://deeplinks.example/action/remove_account", mapOf("accountId" to account.accountId))
        withTimeout(10_000) { finished.await() }

        compose.waitUntil(15_000) { accounts.currentState.accounts.isEmpty() }
        compose.waitUntil(10_000) { runBlocking { database.accountDao().fetchById(account.accountId) } == null }
        // Signed out: the header offers sign-in and shows no account.
        compose.waitUntil(10_000) { shown("app.auth.sign_in") }
        assertFalse(shown(account.phone))
        drawer.pause().stop().destroy()
    }

    @Test
    fun theEditAccountPageUploadsThePickedPhoto() {
        val koin = GlobalContext.get()
        val accounts = koin.get<AccountStore>()
        signIn(accounts, "+251911445644")
        val account = accounts.currentState.accounts.single()
        val photo = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 5, 6, 7, 8)) }
        // The edit-account store's events as analytics reads them (the source bound under its processor's name).
        val logged = CopyOnWriteArrayList<LogEventCommand>()
        val source = koin.get<EventFlowSource>(named("app.ephone.feature.account.state.editAccount.EditAccountStoreEventProcessor"))
        watching.launch { source.getEventFlow().collect { logged += it as LogEventCommand } }

        val route = koin.get<ComposableRoute>(named(EditAccountPageRoute.route.name))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { route.renderRoute(Some(EditAccountPageRouteParam(account.accountId, "PROFILE_PICTURE", null))) } }
        compose.waitUntil(10_000) { shown("app.account.set_profile_picture") }

        // The avatar opens the picture menu; the gallery entry starts the image picker, whose answer is played here.
        compose.onNodeWithContentDescription("Person").performClick()
        compose.waitUntil(10_000) { shown("app.gallery") }
        compose.onNodeWithText("app.gallery").performClick()
        compose.waitForIdle()
        val picker = shadowOf(page.get()).nextStartedActivityForResult
        shadowOf(page.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        compose.waitForIdle()

        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasContentDescription("app.back"))
            .performClick()
        compose.waitUntil(15_000) { accounts.currentState.accounts.single().profile.profilePictureURL.valueOrNull() != null }
        val fileId = accounts.currentState.accounts.single().profile.profilePictureURL.valueOrNull()!!
        compose.waitUntil(10_000) { logged.any { it.eventInfo.name == "UploadComplete" } }
        val upload = logged.single { it.eventInfo.name == "UploadComplete" }.eventInfo
        assertEquals(JsonPrimitive(fileId), upload.params.single { it.name == "remoteFileId" }.value)
        assertEquals(1, logged.count { it.eventInfo.name == "ChangeRequested" })
        // The only field done, the page closes.
        compose.waitUntil(10_000) { requests.any { it == NavigationEvents.PopRequested } }
        page.pause().stop().destroy()
    }

    @Test
    fun theSignInPageRefusesAMalformedNumber() {
        val koin = GlobalContext.get()
        val signIn = koin.get<PhoneLoginStore>()
        val refused = CopyOnWriteArrayList<PhoneLoginEvents>()
        watching.launch {
            signIn.eventFlow.collect { if (it is PhoneLoginEvents.PhoneInputEvents.VerifyValidationFailed) refused += it }
        }
        val logged = CopyOnWriteArrayList<LogEventCommand>().also { logInto(it, "phoneLogin.PhoneLoginStoreEventProcessor") }

        val route = koin.get<ComposableRoute>(named(AccountLoginPageRoute.route.name))
        val page = Robolectric.buildActivity(PhoneLoginTestActivity::class.java).setup()
        page.get().setContent { KoinContext { route.renderRoute(Some(AccountLoginPageRouteParam(returnUrl = "/settings"))) } }
        compose.waitUntil(10_000) { shown("app.continue") }

        // Fourteen digits after the country's 251: longer than a phone number can be.
        compose.onNode(hasSetTextAction()).performTextInput("91122334455667")
        compose.waitUntil(10_000) { signIn.currentState.phoneNumber == "91122334455667" }
        compose.waitUntil(10_000) { shown("Phone number too long") }
        compose.onNodeWithText("app.continue").performClick()

        waitOnMainLooper("the refused number") { refused.isNotEmpty() }
        assertNull(PhoneAuthProvider.codeSentTo("+25191122334455667"))
        assertTrue(signIn.currentState is PhoneLoginState.PhoneInputState)
        assertFalse(shown("app.auth.confirm_your_phone_number"))
        assertTrue(koin.get<AccountStore>().currentState.accounts.isEmpty())
        // Logged as the refusal it was, with the field's error.
        compose.waitUntil(10_000) { logged.any { it.eventInfo.name == "VerifyValidationFailed" } }
        val failed = logged.single { it.eventInfo.name == "VerifyValidationFailed" }.eventInfo
        assertEquals(JsonPrimitive("TooLong"), failed.params.single { it.name == "failure" }.value)
        page.pause().stop().destroy()
    }

    @Test
    fun theEditAccountPageSavesThePickedGender() {
        val koin = GlobalContext.get()
        val accounts = koin.get<AccountStore>()
        signIn(accounts, "+251911445655")
        val account = accounts.currentState.accounts.single()

        val route = koin.get<ComposableRoute>(named(EditAccountPageRoute.route.name))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { route.renderRoute(Some(EditAccountPageRouteParam(account.accountId, "GENDER", null))) } }
        compose.waitUntil(10_000) { shown("app.account.enter_your_gender") }

        // The field's menu button (the page's first button after the back arrow), then the menu's "female".
        val buttons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasContentDescription("app.back")
        compose.onAllNodes(buttons)[0].performClick()
        compose.waitUntil(10_000) { shown("app.account.female") }
        compose.onNodeWithText("app.account.female").performClick()
        compose.waitForIdle()
        // Save (the store stays processing after an auto sign-in, so the button shows its spinner; it takes the tap).
        compose.onAllNodes(buttons)[1].performClick()
        compose.waitUntil(15_000) { accounts.currentState.accounts.single().profile.gender == Loaded(Gender.FEMALE) }
        compose.waitUntil(10_000) { runBlocking { database.accountDao().fetchById(account.accountId) }?.gender == Gender.FEMALE }
        compose.waitUntil(10_000) { requests.any { it == NavigationEvents.PopRequested } }
        page.pause().stop().destroy()
    }
}
