package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import activityevents.EventTrackingActivity
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankConfigRepository
import app.balance_transfer.store.BalanceTransferStore
import app.calllogs.CallLogPlatformDatasource
import app.calllogs.CallLogRepository
import app.contacts.db.ContactDao
import app.contacts.db.ContactWithRelationDao
import app.contacts.ui2.ContactsModule
import app.ephone.call.core.state.callBlocking.CallBlockingEffectHandler
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ephone.call.core.usecases.CallableString
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.contacts.core.store.detail.ContactDetailStore
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import app.ephone.contacts.testing.deviceStarred
import app.ephone.contacts.testing.storeDeviceContact
import app.ephone.features.default_call.core.state.DefaultCallStore
import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import app.ephone.defaultsms.store.receiveSms.SmsReceiveHandler
import app.ephone.defaultsms.store.receiveSms.SmsReceiveStore
import app.ephone.features.calllogs.core.store.CallLogDeleteEffect
import app.ephone.features.telecom.renmelix.state.CallMeBackEffects
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.activity_manager.Resumed
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEffects
import app.ephone.testing.SettledPermissionChecks
import app.ephone.testing.SettledMainLooper
import app.ephone.testing.NoTranslations
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.contact.db.ContactAddressDBModel
import app.contact.db.PartialContactBankAccountDBModel
import app.ephone.banking.BankFixture
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import navigation.NavDestination
import routes.BankRoutes
import app.sms.adapters.DefaultSmsConfigStore
import app.sms.adapters.SmsConfigService
import app.telecom.sim.SimSubscription
import app.telecom.storage.TelecomConfigSource
import app.ussd.runner.GoalExecutor
import app.wallet.result.WalletAccountStore
import app.wallet.result.WalletConfigRepository
import arrow.core.Some
import blocking.BlockingFailure
import blocking.CallBlockingSource
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import com.jalvelio.ephone.external.database.EPhoneDatabase
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEffectHandler
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore
import contactsmodule.contactModule
import datasources.ContactDataSource
import device.contacts.ContactsProviderStandIn
import eltador.CallLogEntityStore
import analytics2.TextResolver
import app.calllog.model.CallLogEntry
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.redux_extension.EntityListEvents
import app.ephone.testing.NoPreview
import calllog.db.CallLogDBModel
import calllogs.infrastructure.CallLogsRepositoryImpl
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import org.koin.core.context.loadKoinModules
import permission2.CallLogRead
import permission2.ContactsRead
import permission2.PermissionResult
import eltador.CallLogPageStore
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.ComposableRoute
import optional.Empty
import optional.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import redux.Store
import result.Result
import routes.ContactRoutes
import telecom.domain.OperatorIdLoader
import telecom.domain.TelecomOperatorUseCase
import telecom.domain.TelecomRepository
import telephony.CallScreenItem
import telephony.FailureReason

class ContactDetailPageTestActivity : EventTrackingActivity()

// The /contact route as the app binds it (ContactsModule's page over contactsmodule.contactModule's stores): the page
// shows the stored contact; its delete (more, delete, confirm) removes the contact from the app and the device; its
// share sends the contact's vCard or its text summary; its call buttons call the contact's number (an undiallable one is refused with a
// message); its block button blocks and unblocks the number; an address row's copy button puts the address on the clipboard; a bank account row's send money opens the bank's
// send money for that account. The page's other sides (call-me-back, balance transfer, call log, bank and wallet
// accounts) are built but not used here.
// A tall screen: the whole page (the expanded actions too) stands in the window.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h1400dp")
class ContactDetailPageTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var database: EPhoneDatabase
    private var host: ActivityController<ComponentActivity>? = null
    private val activities = ActivityManagerStore(context, listOf(ContactDetailPageTestActivity::class.java))

    /** The calls the page asked for (the phone line itself is not reached here). */
    private val calls = CopyOnWriteArrayList<Pair<CallScreenItem, String>>()
    private val noCalls = object : GoalExecutor {
        override suspend fun execute(goal: CallScreenItem, response: CallableString): Result<FailureReason, Unit> {
            calls.add(goal to response.value)
            return Result.Success(Unit)
        }
        override suspend fun executeWithHistory(goal: CallScreenItem, response: CallableString, sim: Optional<SimSubscription>): Result<FailureReason, Unit> = Result.Success(Unit)
    }
    /** The platform's blocked-number list (Robolectric has no blocked-numbers provider). */
    private val blocked = ConcurrentHashMap.newKeySet<String>()
    private val noBlocking = object : CallBlockingSource {
        override suspend fun blockNumber(number: String) = blocked.add(number)
        override suspend fun unblockNumber(number: String) = blocked.remove(number)
        override suspend fun getBlockedNumbers(): Result<BlockingFailure, List<String>> = Result.Success(blocked.toList())
    }
    private val noConfigs = object : TelecomConfigSource {
        override suspend fun getTelecomConfigs() = emptyList<app.ephone.features.telecom.domain.configs.TelecomConfig>()
    }

    /** A bank or wallet source with no configs or accounts (the page only observes them). */
    private inline fun <reified T> noAccounts(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            check(method.name.startsWith("observe")) { "unexpected call ${method.name}" }
            flowOf(emptyList<Any>())
        } as T

    // The permission checks that the page asks for read Koin: they end before Koin stops.
    private val permissionChecks = SettledPermissionChecks()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS)
        // The SMS receiver reads the device's id when it is built (Robolectric has none).
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        activities.record(Resumed(Robolectric.buildActivity(ContactDetailPageTestActivity::class.java).get()))
        startKoin {
            modules(
                module {
                    single<Context> { context }
                    // The toasts read the Application.
                    single<Application> { context }
                    // AppStoreContext (the page reads the context through it) logs with the app's Facebook logger.
                    single { AppEventsLogger.newLogger(context) }
                    single<ContactDao> { database.contactDao() }
                    single<ContactWithRelationDao> { database.contactWithRelationDao() }
                    single { activities }
                    single { NavigationStore() }
                    // The telecom configs' Room converters read Koin's Gson.
                    single { Gson() }
                    single<GoalExecutor> { noCalls }
                    single { CallBlockingStore(CallBlockingEffectHandler(noBlocking)) }
                    single<BankConfigRepository> { noAccounts() }
                    single<BankAccountRepository> { noAccounts() }
                    single<WalletConfigRepository> { noAccounts() }
                    single<WalletAccountStore> { noAccounts() }
                    single {
                        CallMeBackStore(
                            SmsReceiveStore(SmsReceiveHandler(context, SmsConfigService(DefaultSmsConfigStore()), database.smsRepository(), database.threadRepository())),
                            TelecomOperatorUseCase(OperatorIdLoader(activities, unused()), TelecomRepository(database.telecomConfigDao(), noConfigs, noConfigs)),
                            CallMeBackEffects(unused(), usecases.MakeCallMeBackRequest(unused())),
                        )
                    }
                    single { BalanceTransferStore(BalanceTransferStoreEffects(unused(), unused())) }
                    single { CallLogEntityStore(CallLogsRepositoryImpl(database.syncSink(), context)) }
                    single { CallLogPageStore(CallLogDeleteEffect(get(), CallLogRepository(unused(), CallLogPlatformDatasource(context)), activities)) }
                    single { FullDialerPadStore(get(), get(), FullDialerPadEffectHandler()) }
                    single { SimSubscriptionsStore(SimSubscriptionsEffect(unused())) }
                    // The copied clip's label is the app's name.
                    single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                },
                contactModule,
                ContactsModule.contactsModule,
            )
        }
        storeDeviceContact(context, database, "1", "Ann Lee", "0912345678")
    }

    // Each case waits for the work it started (the stores' effects) before it ends. Here the page leaves: its
    // composition is disposed while the compose rule still runs, and the case ends once nothing collects the states of
    // the stores the page observed. A collector left behind writes Compose state from a store's thread when the store
    // changes after the test (the phone chooser's store and the permission store are process-wide objects that later
    // tests drive), and every Compose test after that never gets idle. The entity store keeps following Room on its
    // own scope: the database stays open under it (the dialer search store follows the contact and call-log entity
    // stores on its own scope for its life, so those two are not counted).
    @After
    fun tearDown() {
        host?.pause()?.stop()?.destroy()
        val koin = GlobalContext.get()
        val observed = listOf<Store<*, *>>(
            ContactItemDiscriminatorStore, PermissionStore, koin.get<ContactDetailStore>(), koin.get<CallBlockingStore>(),
            koin.get<CallMeBackStore>(), koin.get<BalanceTransferStore>(), koin.get<CallLogPageStore>(),
            koin.get<SimSubscriptionsStore>(),
        )
        try {
            compose.waitUntil(10_000) {
                observed.all { (it.getStateFlow() as MutableStateFlow<*>).subscriptionCount.value == 0 }
            }
            permissionChecks.settle()
        } finally {
            stopKoin()
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * The action button whose label is [label]: the clickable node just before the label (the label stands under the
     * button, outside it). The expanded row's buttons have no icon, so they have no size to find them by position.
     */
    private fun clickActionLabelled(label: String) {
        val text = compose.onNodeWithText(label).fetchSemanticsNode()
        val siblings = text.parent!!.children
        val button = siblings.subList(0, siblings.indexOfFirst { it.id == text.id })
            .last { SemanticsActions.OnClick in it.config }
        compose.onNode(SemanticsMatcher("the button of $label") { it.id == button.id }).performSemanticsAction(SemanticsActions.OnClick)
    }

    /** The page as the nav host draws the /contact route for contact 1 (or the given contact). */
    private fun openPage(id: String = "1", name: String = "Ann Lee", number: String = "0912345678"): ComponentActivity {
        val page = GlobalContext.get().get<ComposableRoute>(named(ContactRoutes.contactDetailRoute.name))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        host = controller
        val activity = controller.get()
        activity.setContent { KoinContext { page.renderRoute(Some(ContactDetailRouteParam(id))) } }
        compose.waitUntil(10_000) { shown(name) && shown(number) }
        return activity
    }

    @Test
    fun theRouteShowsTheStoredContact() {
        openPage()
        compose.onNodeWithContentDescription("Not starred").assertExists()
    }

    @Test
    fun theStarOnThePageStarsTheContactInTheAppAndOnTheDevice() {
        openPage()
        val entities = GlobalContext.get().get<ContactEntityStore>()
        compose.onNodeWithContentDescription("Not starred").performClick()

        compose.waitUntil(10_000) { entities.currentState.contactsById["1"]?.isStarred == true }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Starred").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(10_000) { deviceStarred(context) == listOf(1) }
    }

    @Test
    fun aConfirmedDeleteRemovesTheContactFromTheAppAndTheDevice() {
        openPage()
        val entities = GlobalContext.get().get<ContactEntityStore>()
        compose.onNodeWithContentDescription("More").performClick()
        compose.waitUntil(10_000) { shown("app.contact.action.delete") }
        compose.waitForIdle()
        clickActionLabelled("app.contact.action.delete")
        val detail = GlobalContext.get().get<ContactDetailStore>()
        compose.waitUntil(10_000) { detail.currentState.deleteState != Empty }
        compose.waitUntil(10_000) { shown("Delete") }
        // A done delete leaves the page (the detail store's effect pops the navigation from Koin): the case ends on it.
        val navigation = GlobalContext.get().get<NavigationStore>()
        val popped = CoroutineScope(Dispatchers.Default).async(start = CoroutineStart.UNDISPATCHED) {
            navigation.getEventFlow().filterIsInstance<NavigationEvents.PopRequested>().first()
        }
        compose.onNodeWithText("Delete").performSemanticsAction(SemanticsActions.OnClick)

        compose.waitUntil(10_000) { entities.currentState.contactsById["1"] == null }
        assertTrue(database.contactDao().getLocalModels(true).single { it.id == "1" }.isDeleted)
        compose.waitUntil(10_000) { ContactDataSource(context).queryAll(context.contentResolver).getOrNull()!!.isEmpty() }
        runBlocking { withTimeout(10_000) { popped.await() } }
    }

    @Test
    fun shareSendsTheContactsVCard() {
        val activity = openPage()
        compose.onNodeWithContentDescription("Share").performClick()
        compose.waitUntil(10_000) { shown("app.contact.share_as_file") }
        compose.onNodeWithText("app.contact.share_as_file").performClick()

        compose.waitUntil(10_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/x-vcard", send.type)
        val vcard = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(vcard.toString().startsWith(ContactsContract.Contacts.CONTENT_VCARD_URI.toString()))
    }

    @Test
    fun shareAsTextSendsTheContactsSummary() {
        val activity = openPage()
        compose.onNodeWithContentDescription("Share").performClick()
        compose.waitUntil(10_000) { shown("app.contact.share_as_text") }
        compose.onNodeWithText("app.contact.share_as_text").performClick()

        compose.waitUntil(10_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        val text = send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
        assertTrue(text, text.contains("[Name] Ann Lee") && text.contains("0912345678"))
        // The menu closed with the share.
        compose.waitUntil(10_000) { !shown("app.contact.share_as_text") }
    }

    /**
     * Runs [block] while the app holds the default dialer role, answering DefaultCallStore's check as MainActivity's
     * DefaultDialerEffectHandler does; sent again until the asker, which listens just after its request, has taken it.
     * The store's flag is put back after.
     */
    private fun asDefaultDialer(block: () -> Unit) {
        val before = DefaultCallStore.currentState.isDefaultDialer
        val answering = CoroutineScope(Dispatchers.Default).launch {
            while (true) {
                DefaultCallStore.dispatch(DefaultCallStoreEvent.CheckIsDefaultDialerResult(true))
                delay(50)
            }
        }
        try {
            block()
        } finally {
            runBlocking { answering.cancelAndJoin() }
            DefaultCallStore.dispatch(DefaultCallStoreEvent.CheckIsDefaultDialerResult(before))
            compose.waitUntil(10_000) { DefaultCallStore.currentState.isDefaultDialer == before }
        }
    }

    @Test
    fun theCallButtonsCallTheContactsNumber() {
        openPage()
        clickActionLabelled("app.contact.action.call")
        compose.waitUntil(10_000) { calls.size == 1 }
        compose.onNodeWithContentDescription("Call").performClick()
        compose.waitUntil(10_000) { calls.size == 2 }
        assertEquals(List(2) { CallScreenItem.ContactAction to "0912345678" }, calls)
    }

    /** The toasts shown so far (a toast is posted to the main looper). */
    private fun toasts(): Int {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.shownToastCount()
    }

    @Test
    fun anUndiallableNumberIsRefusedWithItsMessage() {
        storeDeviceContact(context, database, "2", "Bo Kim", "0912,345")
        openPage("2", "Bo Kim", "0912,345")
        clickActionLabelled("app.contact.action.call")
        compose.waitUntil(10_000) { toasts() == 1 }
        assertEquals("Invalid phone number format.", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithContentDescription("Call").performClick()
        compose.waitUntil(10_000) { toasts() == 2 }
        assertEquals("Invalid phone number format.", ShadowToast.getTextOfLatestToast())
        assertTrue(calls.isEmpty())
    }

    @Test
    fun theBlockButtonBlocksAndUnblocksTheNumber() {
        openPage()
        val blocking = GlobalContext.get().get<CallBlockingStore>()
        asDefaultDialer {
            compose.onNodeWithContentDescription("app.sms.block").performClick()
            compose.waitUntil(10_000) { shown("app.are_you_sure") }
        }
        compose.onNodeWithText("app.sms.block").performClick()
        compose.waitUntil(10_000) { blocking.currentState.blockedNumbers == listOf("0912345678") }
        assertEquals(setOf("0912345678"), blocked)
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("app.sms.unblock").fetchSemanticsNodes().isNotEmpty() }

        asDefaultDialer {
            compose.onNodeWithContentDescription("app.sms.unblock").performClick()
            compose.waitUntil(10_000) { shown("app.are_you_sure") }
        }
        compose.onNodeWithText("app.sms.unblock").performClick()
        compose.waitUntil(10_000) { blocking.currentState.blockedNumbers.isEmpty() }
        assertTrue(blocked.isEmpty())
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("app.sms.block").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun call(id: String, number: String) = CallLogDBModel(
        id = id, platformId = null, updatedAt = 0, type = "INCOMING", date = 1_700_000_000_000L, formattedDate = "t",
        groupFormattedDate = "g", durationMillis = 30, number = number, sanitizedNumber = number, simId = null,
        isDeleted = false, isHidden = false, deviceId = "d", groupingKey = "INCOMING_$number",
    )

    private fun count(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().size

    @Test
    fun theContactsCallsStandUnderItsDetailsAndATapCallsTheNumber() {
        // The list shows once both read grants are known (the permission store is process-wide: put back after).
        val before = listOf(CallLogRead, ContactsRead).associateWith { PermissionStore.currentState.statusOf(it) }
        // The call-log row is draggable (the drag-and-drop store) and reads its A/B texts.
        loadKoinModules(listOf(app.di.modules.module, module { single<TextResolver> { NoPreview } }))
        try {
            before.keys.forEach { PermissionStore.dispatch(PermissionEvents.StatusChanged(it, PermissionResult.Granted)) }
            compose.waitUntil(10_000) { before.keys.all { PermissionStore.currentState.statusOf(it) == PermissionResult.Granted } }
            runBlocking {
                database.syncSink().applyChanges(
                    arrayListOf(call("a", "0912345678"), call("b", "0911000002")), arrayListOf(), arrayListOf(), false,
                )
            }
            val callLogs = GlobalContext.get().get<CallLogEntityStore>()
            callLogs.dispatch(EntityListEvents.LoadRequested<Unit, CallLogEntry>())
            compose.waitUntil(10_000) { callLogs.currentState.entities.size == 2 }

            openPage()
            // The head, the details' phone row and the contact's call; the other number's call is not listed.
            compose.waitUntil(10_000) { count("0912345678") >= 3 }
            compose.waitForIdle()
            assertEquals(0, count("0911000002"))

            compose.onNode(hasText("0912345678", substring = true) and hasClickAction()).performClick()
            compose.waitUntil(10_000) { calls.size == 1 }
            assertEquals(listOf(CallScreenItem.ContactAction to "0912345678"), calls)
        } finally {
            before.forEach { (type, status) -> PermissionStore.dispatch(PermissionEvents.StatusChanged(type, status)) }
            compose.waitUntil(10_000) { before.all { (type, status) -> PermissionStore.currentState.statusOf(type) == status } }
        }
    }

    @Test
    fun anAddressRowsCopyButtonPutsTheAddressOnTheClipboard() {
        database.contactAddressDao().insertAll(listOf(ContactAddressDBModel(
            id = "1-a", platformId = null, contactId = "1", neighbourhood = null, street = "Bole Road", city = "Addis Ababa",
            state = null, country = null, latitude = null, longitude = null, type = "Home", isPrimary = true,
            isSuperPrimary = false, isDeleted = false, deviceId = "d", createdAt = 0, updatedAt = 0,
        )))
        openPage()
        compose.waitUntil(10_000) { shown("Bole Road, Addis Ababa") }
        compose.onNodeWithContentDescription("Copy").performClick()

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        compose.waitUntil(10_000) { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "Bole Road, Addis Ababa" }
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "Copied!" }
    }

    // The contact's bank account row, of a bank that is one of the bank configs; with an account of the user's own at
    // that bank when one is given.
    private fun openBankAccountRow(ownAccount: BankAccount?) {
        runBlocking {
            database.contactBankAccountDao().replaceAll(listOf(PartialContactBankAccountDBModel(
                contactId = "1", bankAccountNumber = "1000123456789", bankAccountName = "Ann", configId = "bank",
                isPrimary = true, deviceId = "d", updatedAt = 0,
            )))
        }
        loadKoinModules(module {
            single<BankConfigRepository> {
                Proxy.newProxyInstance(BankConfigRepository::class.java.classLoader, arrayOf(BankConfigRepository::class.java)) { _, _, _ ->
                    flowOf(listOf(BankFixture.bank()))
                } as BankConfigRepository
            }
            if (ownAccount != null) single<BankAccountRepository> {
                Proxy.newProxyInstance(BankAccountRepository::class.java.classLoader, arrayOf(BankAccountRepository::class.java)) { _, _, _ ->
                    flowOf(listOf(ownAccount))
                } as BankAccountRepository
            }
        })
        openPage()
        compose.waitUntil(10_000) { shown("1000123456789 (Ann)") }
    }

    @Test
    fun aBankAccountRowsSendMoneyOpensTheBanksSendMoneyForTheAccount() {
        openBankAccountRow(BankAccount("account", "bank", "1", null, emptyMap()))
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Send Money").fetchSemanticsNodes().isNotEmpty() }
        val navigation = GlobalContext.get().get<NavigationStore>()
        val pushed = CoroutineScope(Dispatchers.Default).async(start = CoroutineStart.UNDISPATCHED) {
            navigation.getEventFlow().filterIsInstance<NavigationEvents.PushRequested>().first()
        }
        compose.onNodeWithContentDescription("Send Money").performClick()

        val destination = runBlocking { withTimeout(10_000) { pushed.await() } }.command as NavDestination.RouteDestination<*>
        assertEquals(BankRoutes.bankSendMoneyRoute, destination.route)
        assertEquals(BankSendMoneyRouteParam(currentBankConfig = "bank", sendingToBankConfigId = "bank", sendingToBankAccount = "Ann" to "1000123456789"), destination.param)
    }

    // Like a wallet row, a bank account row offers send money only once the user has set up an account with its bank.
    @Test
    fun aBankAccountRowOffersNoSendMoneyWhileNoAccountWithItsBankIsSetUp() {
        openBankAccountRow(null)

        assertTrue(compose.onAllNodesWithContentDescription("Send Money").fetchSemanticsNodes().isEmpty())
    }

    // The card of details (ContactDetails, which the page draws) shows an important date's type and date on its row.
    @Test
    fun anImportantDateRowShowsItsTypeAndDate() {
        val model = contact.ContactViewModel("1", "Ann Lee", false, null, null, emptyList(), emptyList(), emptyList(),
            listOf(contact.ContactImportantDateViewModel("Birthday", "1990-05-01")), emptyList(), emptyList(), emptyList(), null,
            relationships = emptyList(), isBlocked = false)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        host = controller
        controller.get().setContent {
            app.contact.detail.ContactDetails(model, {}, {}, {}, {}, { _, _ -> }, {}, {}, { false }, { false })
        }
        compose.waitUntil(10_000) { shown("1990-05-01") }
        assertTrue(shown("Birthday"))
    }
}
