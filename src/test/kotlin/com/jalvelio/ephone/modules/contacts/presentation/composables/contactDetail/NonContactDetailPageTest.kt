package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import app.bank.ussd.BankAccountRepository
import app.balance_transfer.store.BalanceTransferStore
import app.calllog.model.CallLogEntry
import app.contacts.ui2.ContactsModule
import app.ephone.call.core.state.callBlocking.CallBlockingEffectHandler
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ephone.call.core.usecases.CallableString
import app.ephone.defaultsms.store.receiveSms.SmsReceiveHandler
import app.ephone.defaultsms.store.receiveSms.SmsReceiveStore
import app.ephone.features.telecom.renmelix.state.CallMeBackEffects
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.navigation.routes.ContactFormRouteParam
import app.ephone.navigation.routes.NonContactDetailRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.redux_extension.EntityListEvents
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEffects
import app.ephone.testing.NoPreview
import app.ephone.testing.NoTranslations
import app.ephone.testing.SettledMainLooper
import analytics2.TextResolver
import app.sms.SmsChatFixture
import app.sms.SmsChatFixture.unused
import app.sms.adapters.DefaultSmsConfigStore
import app.sms.adapters.SmsConfigService
import app.telecom.sim.SimSubscription
import app.telecom.storage.TelecomConfigSource
import app.ussd.runner.GoalExecutor
import app.wallet.result.WalletAccountStore
import arrow.core.Some
import blocking.BlockingFailure
import blocking.CallBlockingSource
import calllog.db.CallLogDBModel
import com.google.gson.Gson
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEffectHandler
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore
import eltador.CallLogEntityStore
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withTimeout
import navigation.NavDestination
import kotlinx.coroutines.runBlocking
import navigation.ComposableRoute
import optional.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import routes.ContactFormPageRoute
import permission2.CallLogRead
import permission2.ContactsRead
import permission2.PermissionResult
import result.Result
import routes.ContactRoutes
import telecom.domain.OperatorIdLoader
import telecom.domain.TelecomOperatorUseCase
import telecom.domain.TelecomRepository
import telephony.CallScreenItem
import telephony.FailureReason

// The /non-contact route as ContactsModule binds it (a call-log row of a number that no contact holds opens it): the
// page shows the number and, under it, the calls of that number only; its copy button puts the number on the clipboard;
// its add button opens the contact form with the number, as a form from this page.
// Its other action and block sides are built, not used.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h1400dp")
class NonContactDetailPageTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = SmsChatFixture.app

    private val noCalls = object : GoalExecutor {
        override suspend fun execute(goal: CallScreenItem, response: CallableString): Result<FailureReason, Unit> = throw AssertionError("no call")
        override suspend fun executeWithHistory(goal: CallScreenItem, response: CallableString, sim: Optional<SimSubscription>) = execute(goal, response)
    }
    private val noBlocking = object : CallBlockingSource {
        override suspend fun blockNumber(number: String) = true
        override suspend fun unblockNumber(number: String) = true
        override suspend fun getBlockedNumbers(): Result<BlockingFailure, List<String>> = Result.Success(emptyList())
    }
    private val noConfigs = object : TelecomConfigSource {
        override suspend fun getTelecomConfigs() = emptyList<app.ephone.features.telecom.domain.configs.TelecomConfig>()
    }

    /** A bank or wallet source with no accounts (the page only observes them). */
    private inline fun <reified T> noAccounts(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            check(method.name.startsWith("observe")) { "unexpected call ${method.name}" }
            flowOf(emptyList<Any>())
        } as T

    @Before
    fun setUp() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
        val activities = ActivityManagerStore(context, emptyList())
        SmsChatFixture.start(
            app.ephone.di.callLogModule,
            *SmsChatFixture.pageModules(),
            ContactsModule.contactsModule,
            // The call-log row is draggable (the drag-and-drop store).
            app.di.modules.module,
            module {
                single { SmsChatFixture.database.syncSink() }
                single { activities }
                // The telecom configs' Room converters read Koin's Gson.
                single { Gson() }
                single<GoalExecutor> { noCalls }
                // The call-log row's A/B texts.
                single<TextResolver> { NoPreview }
                single { CallBlockingStore(CallBlockingEffectHandler(noBlocking)) }
                // The copied clip's label is the app's name.
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                single<BankAccountRepository> { noAccounts() }
                single<WalletAccountStore> { noAccounts() }
                single {
                    val database = SmsChatFixture.database
                    CallMeBackStore(
                        SmsReceiveStore(SmsReceiveHandler(context, SmsConfigService(DefaultSmsConfigStore()), database.smsRepository(), database.threadRepository())),
                        TelecomOperatorUseCase(OperatorIdLoader(activities, unused()), TelecomRepository(database.telecomConfigDao(), noConfigs, noConfigs)),
                        CallMeBackEffects(unused(), usecases.MakeCallMeBackRequest(unused())),
                    )
                }
                single { BalanceTransferStore(BalanceTransferStoreEffects(unused(), unused())) }
                single { FullDialerPadStore(get(), get(), FullDialerPadEffectHandler()) }
            },
        )
        // The page lists calls once both read grants are known as granted.
        PermissionStore.dispatch(PermissionEvents.CheckStatus.Requested(CallLogRead))
        PermissionStore.dispatch(PermissionEvents.CheckStatus.Requested(ContactsRead))
        SmsChatFixture.waitFor {
            PermissionStore.currentState.takeIf {
                it.statusOf(CallLogRead) == PermissionResult.Granted && it.statusOf(ContactsRead) == PermissionResult.Granted
            }
        }
    }

    @After
    fun tearDown() {
        SmsChatFixture.stop()
    }

    private fun call(id: String, number: String) = CallLogDBModel(
        id = id, platformId = null, updatedAt = 0, type = "INCOMING", date = 1_700_000_000_000L, formattedDate = "t",
        groupFormattedDate = "g", durationMillis = 30, number = number, sanitizedNumber = number, simId = null,
        isDeleted = false, isHidden = false, deviceId = "d", groupingKey = "INCOMING_$number",
    )

    private fun count(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().size

    /** The page as the nav host draws the /non-contact route for [number]. */
    private fun openPage(number: String) {
        val page = GlobalContext.get().get<ComposableRoute>(named(ContactRoutes.nonContactDetailRoute.name))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { page.renderRoute(Some(NonContactDetailRouteParam(number))) }
        }
    }

    @Test
    fun anUnknownNumbersPageShowsTheNumberAndItsCalls() {
        runBlocking {
            SmsChatFixture.database.syncSink().applyChanges(
                arrayListOf(call("a", "0911000001"), call("b", "0911000002")), arrayListOf(), arrayListOf(), false,
            )
        }
        val calls = GlobalContext.get().get<CallLogEntityStore>()
        calls.dispatch(EntityListEvents.LoadRequested<Unit, CallLogEntry>())
        SmsChatFixture.waitFor { calls.currentState.entities.takeIf { it.size == 2 } }

        openPage("0911000001")
        // The number stands once in the page's head and once in its call's row; the other number's call is not listed.
        compose.waitUntil(10_000) { count("0911000001") >= 2 }
        compose.waitForIdle()
        assertEquals(0, count("0911000002"))
    }

    @Test
    fun theCopyButtonPutsTheNumberOnTheClipboard() {
        openPage("0911000003")
        compose.waitUntil(10_000) { count("app.copy") == 1 && count("0911000003") >= 1 }
        compose.waitForIdle()
        // The action's button stands just before its label (the label is under the button, outside it).
        val text = compose.onNodeWithText("app.copy").fetchSemanticsNode()
        val siblings = text.parent!!.children
        val button = siblings.subList(0, siblings.indexOfFirst { it.id == text.id }).last { SemanticsActions.OnClick in it.config }
        compose.onNode(SemanticsMatcher("the copy button") { it.id == button.id }).performSemanticsAction(SemanticsActions.OnClick)

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        compose.waitUntil(10_000) { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "0911000003" }
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "Copied!!" }
    }

    @Test
    fun theAddButtonOpensTheContactFormWithTheNumber() {
        openPage("0911000004")
        compose.waitUntil(10_000) { count("app.contact.add") == 1 }
        val navigation = GlobalContext.get().get<NavigationStore>()
        val pushed = CoroutineScope(Dispatchers.Default).async(start = CoroutineStart.UNDISPATCHED) {
            navigation.getEventFlow().filterIsInstance<NavigationEvents.PushRequested>().first()
        }
        compose.onNodeWithText("app.contact.add").performSemanticsAction(SemanticsActions.OnClick)

        val destination = runBlocking { withTimeout(10_000) { pushed.await() } }.command as NavDestination.RouteDestination<*>
        assertEquals(ContactFormPageRoute.route, destination.route)
        assertEquals(ContactFormRouteParam(phoneNumbers = listOf("0911000004"), fromNonContactDetail = true), destination.param)
    }
}
