package app.home.ui

import app.ephone.libs.localization.state.LocalizationEffect
import android.content.Context
import android.telecom.TelecomManager
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect
import app.telecom.sim.ServiceKind
import app.telecom.sim.SimSubscription
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore
import ej.PackageTarget
import ej.TelePackageRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import optional.Empty
import optional.Optional
import org.koin.core.context.loadKoinModules
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.testing.NoTranslations
import analytics2.TextResolver
import app.ephone.testing.NoPreview
import account2.AccountSyncer
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import app.cache2.DateFormatter
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import navigation.ComposableRoute
import routes.AboutUsPageRoute
import app.ussd.runner.GoalExecutor
import kotlinx.coroutines.flow.filterIsInstance
import navigation.NavDestination
import routes.ContactRoutes
import android.Manifest
import android.app.Application
import android.provider.ContactsContract
import app.ephone.contacts.testing.storeDeviceContact
import device.contacts.ContactsProviderStandIn
import app.ephone.testing.SettledMainLooper
import app.ephone.testing.answerRoomInvalidationBinds
import app.calllog.model.CallLogEntry
import app.ephone.redux_extension.EntityListEvents
import app.globalsearch.flow.SearchResultCategory
import app.search.results.SearchItem
import calllog.db.CallLogDBModel
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchState
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchStore
import eltador.CallLogEntityStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import searchhistory.SearchHistoryRepository
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import permission2.CallLogRead
import permission2.ContactsRead
import permission2.PermissionResult.Granted
import androidx.compose.ui.test.onNodeWithContentDescription
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.home.HomeStore
import app.home.HomeTab
import app.home.di.homeModule
import app.sms.SmsChatFixture
import onboardingpage.OnboardingPage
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import routes.HomePageRoute
import app.analytics.recharge.RechargeStore
import app.balance.processor.BalanceRequestEventProcessor
import app.data.SmsRequestHandler
import app.ephone.banking.BankFixture
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEffects
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.telecom.balance.state.BalanceRequestStore
import balance.RequestBalance
import camera.CameraBinder
import recharge.airtime.RechargeAirtimeUseCase
import telecom.TelecomNetworkSourceImpl
import telecom.domain.OperatorIdLoader
import telecom.domain.TelecomOperatorUseCase
import telecom.domain.TelecomRepository
import app.ephone.actions.BatteryOptimizationStoreFactory
import app.ephone.actions.DefaultCallStateFactory
import app.ephone.core.state.accessibility.AccessibilityEventHandler
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.features.default_call.core.state.DefaultCallStore
import app.ephone.services.application.ServiceManagerEvents
import batteryoptimization.BatteryOptimizationStore
import d9.AccessibilityServiceConnector
import services.store.ServiceManagerStore

// The start route's page as the nav host draws it (HomePageRoute's composable bound by homeModule): its three tabs, a
// tab chosen by the user becomes the home store's tab, the contacts tab lists a stored contact, the recent tab a call
// under its header (the services list, or the permission prompt's card when its A/B test runs its default); the search
// opened from the top bar shows the search page, whose field finds the call by its number and a stored contact, whose
// row opens the contact's detail, the query of the result opened landing in the search history (the app's own
// database: see answerRoomInvalidationBinds).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomePageTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()


    @Before
    fun setUp() {
        // The search history lives in the app's own database, built on first use.
        answerRoomInvalidationBinds(SmsChatFixture.app)
        // The account store (read by the top bar's ad store) signs in through Firebase.
        startTestFirebase(SmsChatFixture.app)
        SmsChatFixture.start(
            app.ephone.di.callLogModule,
            // The recent tab's list dials through MakeCallStore (not tapped here).
            *SmsChatFixture.pageModules(),
            contactsmodule.contactModule,
            synovia.globalSearchModule,
            bi.navigationModule,
            dialer.DialerModule.module,
            tormezo.adModule,
            app.di.modules.module,
            actions.actionsModule,
            // The conversation list's store (SmsStore) hooks into the lock page's store when it is built.
            lock.LockNavigator.module,
            account.AccountModule.accountDiModule,
            homeModule,
            // The balance bar at the page's bottom (not tapped here): its balance, recharge and SIM-numbers stores.
            af.telecomModule,
            module {
                single {
                    TelecomOperatorUseCase(
                        OperatorIdLoader(get(), TelecomNetworkSourceImpl()),
                        TelecomRepository(SmsChatFixture.database.telecomConfigDao(), BankFixture.unused(), BankFixture.unused()),
                    )
                }
                single<SmsRequestHandler> { BankFixture.unused() }
                single { PermissionStore }
                single { BalanceRequestStore(BalanceRequestEventProcessor(RequestBalance(get(), get()))) }
                single { RechargeStore(RechargeEffects(BankFixture.unused<CameraBinder>(), RechargeAirtimeUseCase(get()), get(), SimSubscriptionSwitcherStore(get()))) }
            },
            // The drawer's account header reads the theme and the language.
            bl.themeModule,
            // The recent tab's header: the services list (its loader) and the news card, whose conditions read these stores.
            app.ephone.di5.cacheModule,
            unnamed.NewsStoreModule.module,
            module {
                single { SmsChatFixture.database.newsDao() }
                single { SmsChatFixture.unused<AccessibilityServiceConnector>().let { AccessibilityStore(it, AccessibilityEventHandler(it)) } }
                single<DefaultCallStore>(definition = DefaultCallStateFactory)
                single<BatteryOptimizationStore>(definition = BatteryOptimizationStoreFactory)
            },
            module {
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                single { SmsChatFixture.database.syncSink() }
                // The top bar's ad store reads the signed-in account (none here; nothing is fetched).
                single<Retrofit> { Retrofit.Builder().baseUrl("http://127.0.0.1:9/").addConverterFactory(GsonConverterFactory.create(Gson())).build() }
                single<AccountSyncer> { SmsChatFixture.database.accountSyncer() }
                single { Gson() }
                // The conversation list's categories.
                single { SmsChatFixture.database.smsStore() }
                single { SmsChatFixture.database.contactDao() }
                single { SmsChatFixture.database.contactWithRelationDao() }
                single { ActivityManagerStore(SmsChatFixture.app, emptyList()) }
                single<TextResolver> { NoPreview }
                // The contact list's fast scroller (nothing drags it here, so it never vibrates).
                single { device.VibratorHelper(com.jalvelio.ephone.EPhoneApplication()) }
                single<List<OnboardingPage>> { emptyList() }
                // The search page's call buttons dial through the call store (not tapped here).
                single<GoalExecutor> { get<MakeCallStore>() }
                single(named("actionsList")) { emptyList<Any>() }
            },
        )
    }

    @After
    fun tearDown() {
        // The permission checks that the page asked for (they read Koin) end first (SmsChatFixture.stop).
        SmsChatFixture.stop()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The home page over one stored contact, moved to the contacts tab, which lists it. */
    private fun contactsTabWithAnnLee(starred: Boolean = false) {
        Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(SmsChatFixture.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        storeDeviceContact(SmsChatFixture.app, SmsChatFixture.database, "1", "Ann Lee", "0912345678", starred)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { HomePageRoute.route.Content(null) }
        }
        // Without translations the tabs show their keys.
        compose.waitUntil(10_000) { shown("app.home.recent") && shown("app.home.contacts") && shown("app.home.messages") }

        val home = GlobalContext.get().get<HomeStore>()
        compose.onNodeWithText("app.home.contacts").performClick()
        compose.waitUntil(10_000) { home.currentState.currentTab == HomeTab.CONTACTS }
        // The contacts tab lists the stored contacts.
        compose.waitUntil(10_000) { shown("Ann Lee") }
    }

    @Test
    fun theHomePageShowsItsTabsAndSwitchesToTheChosenOne() {
        contactsTabWithAnnLee()
    }

    @Test
    fun aStarredContactStandsUnderTheStarAndUnderItsLetterAboveTheCount() {
        contactsTabWithAnnLee(starred = true)
        // The starred contact is listed twice (each row keyless, so the second does not clash with the first), the
        // star header shows only because there is a favourite, and the count row closes the list.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Ann Lee").fetchSemanticsNodes().size == 2 }
        compose.onNodeWithContentDescription("Star").assertExists()
        compose.onNodeWithText("1 contacts with phone numbers").assertExists()
    }

    // Opens the search from the top bar, waits for the history it loads (see the next test) and types [query] in its field.
    private fun searchFor(query: String): GlobalSearchStore {
        val search = GlobalContext.get().get<GlobalSearchStore>()
        val historyLoaded = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
            search.getEventFlow().first { it is GlobalSearchEvents.SearchHistoryLoaded }
        }
        compose.onNodeWithContentDescription("Search").performClick()
        SmsChatFixture.waitFor { historyLoaded.isCompleted.takeIf { it } }
        compose.onNode(hasSetTextAction()).performTextInput(query)
        compose.waitUntil(10_000) { (search.currentState as GlobalSearchState.SearchMode).query == query }
        return search
    }

    @Test
    fun theSearchPageFindsATypedContactAndOpensItsDetailKeepingTheQuery() {
        contactsTabWithAnnLee()
        compose.waitForIdle()
        val search = GlobalContext.get().get<GlobalSearchStore>()
        // Opening the search loads the history; the test waits for it so that no load is left running.
        val historyLoaded = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
            search.getEventFlow().first { it is GlobalSearchEvents.SearchHistoryLoaded }
        }
        compose.onNodeWithContentDescription("Search").performClick()
        // The search's effects run on the main looper (SmsChatFixture.waitFor runs it while waiting).
        SmsChatFixture.waitFor { historyLoaded.isCompleted.takeIf { it } }
        assertEquals(SearchResultCategory.CONTACT, (search.currentState as GlobalSearchState.SearchMode).currentTab)

        // The search page replaces the home page; its field takes the query, its contacts tab lists the match.
        compose.onNode(hasSetTextAction()).performTextInput("ann")
        // The field hands the text to the store from its next frame on.
        compose.waitUntil(10_000) { (search.currentState as GlobalSearchState.SearchMode).query == "ann" }
        SmsChatFixture.waitFor { (search.currentState as GlobalSearchState.SearchMode).contactMatches.takeIf { it.isNotEmpty() } }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Ann Lee").fetchSemanticsNodes().size == 1 }

        // Tapping the row opens the contact's detail page and keeps its query in the history.
        val navigation = GlobalContext.get().get<NavigationStore>()
        val opened = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
            navigation.getEventFlow().filterIsInstance<NavigationEvents.PushRequested>().first()
        }
        compose.onNodeWithText("Ann Lee").performClick()
        SmsChatFixture.waitFor { opened.isCompleted.takeIf { it } }
        val destination = runBlocking { opened.await() }.command as NavDestination.RouteDestination<*>
        assertEquals(ContactRoutes.contactDetailRoute, destination.route)
        assertEquals("1", (destination.param as ContactDetailRouteParam).contactId)
        val history = GlobalContext.get().get<SearchHistoryRepository>()
        SmsChatFixture.waitFor {
            runBlocking { history.loadHistory() }.any { it is SearchItem.Contact && it.query == "ann" && it.contactId == "1" }.takeIf { it }
        }
    }

    @Test
    fun theRecentTabDrawsACallLogRowWhichTheSearchFinds() {
        runBlocking {
            SmsChatFixture.database.syncSink().applyChanges(arrayListOf(CallLogDBModel(
                id = "a", platformId = null, updatedAt = 0, type = "INCOMING", date = 1_700_000_000_000L, formattedDate = "t",
                groupFormattedDate = "g", durationMillis = 30, number = "0911000001", sanitizedNumber = "0911000001",
                simId = null, isDeleted = false, isHidden = false, deviceId = "d", groupingKey = "INCOMING_0911000001",
            )), arrayListOf(), arrayListOf(), false)
        }
        // The list shows its rows only while the call-log and contacts permissions are not denied: the process-wide
        // permission store learns here that they are granted (an earlier test may have left them denied).
        shadowOf(SmsChatFixture.app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
        listOf(CallLogRead, ContactsRead).forEach { PermissionStore.dispatch(PermissionEvents.CheckStatus.Requested(it)) }
        runBlocking {
            withTimeout(10_000) { PermissionStore.getStateFlow().first { it.statusOf(CallLogRead) is Granted && it.statusOf(ContactsRead) is Granted } }
        }
        // The main activity subscribes the call-log store when it starts, and MainContent loads the services.
        GlobalContext.get().get<CallLogEntityStore>().dispatch(EntityListEvents.SubscribeRequested<Unit, CallLogEntry>())
        ServiceManagerStore.dispatch(ServiceManagerEvents.LoadEvents.Requested)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { HomePageRoute.route.Content(null) }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("0911000001", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The list's header shows the services (their name keys, without translations).
        compose.waitUntil(10_000) { shown("app.service.package") }
        ServiceManagerStore.dispatch(ServiceManagerEvents.LoadEvents.Loaded(emptyList()))
        runBlocking { withTimeout(10_000) { ServiceManagerStore.getStateFlow().first { it.services.isEmpty() && !it.isLoading } } }

        // The search opened from the top bar finds the call by its number, on its call-log tab.
        val search = searchFor("0911000001")
        val found = SmsChatFixture.waitFor { (search.currentState as GlobalSearchState.SearchMode).logMatches.takeIf { it.isNotEmpty() } }
        assertEquals("a", found.single().value.id)
        assertEquals(SearchResultCategory.CALL_LOG, (search.currentState as GlobalSearchState.SearchMode).currentTab)
    }

    @Test
    fun theRecentTabsPromptCardAsksForAPermissionTheHomePageLacks() {
        // No remote A/B variant: the recent tab's header runs its default (ENABLED), as the app does with no remote
        // value, and draws the prompt card; its prompt shows the first permission that the home page asks for and
        // lacks (CALL_PHONE is not granted here).
        loadKoinModules(module { single<TextResolver> { object : TextResolver { override fun translate(entityId: String, key: String) = key } } })
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { HomePageRoute.route.Content(null) }
        }
        compose.waitUntil(10_000) { shown("app.call.permission_required") && shown("app.grant_permission") }
    }

    // Only the call log denied (as the start's permission watcher finds it): the list under the prompt card asks for it,
    // and the card, whose other permissions are granted, does not ask for it a second time.
    @Test
    fun aDeniedCallLogIsAskedForOnceOnTheRecentTab() {
        val card = listOf(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE)
        shadowOf(SmsChatFixture.app).grantPermissions(*(card + Manifest.permission.READ_CONTACTS + Manifest.permission.WRITE_CONTACTS).toTypedArray())
        shadowOf(SmsChatFixture.app).denyPermissions(Manifest.permission.READ_CALL_LOG)
        listOf(CallLogRead, ContactsRead).forEach { PermissionStore.dispatch(PermissionEvents.CheckStatus.Requested(it)) }
        loadKoinModules(module { single<TextResolver> { object : TextResolver { override fun translate(entityId: String, key: String) = key } } })
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { HomePageRoute.route.Content(null) }
        }
        compose.waitUntil(10_000) {
            shown("app.call.logs.permission_required") &&
                listOf("app.call.permission_required", "app.sms.permission_required", "app.permission.phone_state_required", "app.contact.permission_required").none(::shown)
        }
        compose.waitForIdle()
        assertEquals(1, compose.onAllNodesWithText("app.call.logs.permission_required").fetchSemanticsNodes().size)
    }

    /** The home page over the seeded conversation (one message not yet seen), on the recent tab. */
    private fun homeWithAnUnseenConversation() {
        SmsChatFixture.listedConversation()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { HomePageRoute.route.Content(null) }
        }
        compose.waitUntil(10_000) { shown("app.home.messages") }
    }

    @Test
    fun theMessagesTabShowsTheCountOfItsUnseenConversations() {
        homeWithAnUnseenConversation()
        // The badge stands beside the messages tab: one conversation with messages not yet seen.
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("1") and hasAnySibling(hasText("app.home.messages"))).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun theSearchPageShowsAMatchedConversationWithItsDateAndUnseenCount() {
        homeWithAnUnseenConversation()
        val search = searchFor("coming")
        SmsChatFixture.waitFor { (search.currentState as GlobalSearchState.SearchMode).smsMatches.takeIf { it.isNotEmpty() } }

        // The messages tab lists the conversation: its address, the matched message, its date and its unseen count.
        compose.onNodeWithText("app.search.sms").performClick()
        compose.waitUntil(10_000) { shown("+251911000001") && shown("Are you coming?") }
        compose.waitUntil(10_000) { shown(DateFormatter.formatRelative(1_700_000_000_000L)) && shown("1") }
    }

    @Test
    fun theDrawersAboutRowOpensTheAboutUsPage() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { HomePageRoute.route.Content(null) }
        }
        compose.waitUntil(10_000) { shown("app.home.recent") }
        val navigation = GlobalContext.get().get<NavigationStore>()
        val opened = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
            navigation.getEventFlow().filterIsInstance<NavigationEvents.PushRequested>().first()
        }
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.waitUntil(10_000) { shown("app.about") }
        compose.onNodeWithText("app.about").performClick()
        SmsChatFixture.waitFor { opened.isCompleted.takeIf { it } }
        val destination = runBlocking { opened.await() }.command as NavDestination.RouteDestination<*>
        assertEquals(AboutUsPageRoute.route, destination.route)

        // The route as the nav host draws it (homeModule binds it by its name): the app's name and version.
        val page = GlobalContext.get().get<ComposableRoute>(named(destination.route.name))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { page.renderRoute(arrow.core.Some(destination.param!!)) }
        }
        compose.waitUntil(10_000) { shown("app.name") }
    }

    /** A phone without SIM cards: the SIM selection answers "no subscription" and the call goes out on the default. */
    private object NoSims : TelePackageRepository {
        override fun clearCache() {}
        override suspend fun fetchRecommendations(): result.Result<PackageTarget, List<SimSubscription>> = result.Result.Success(emptyList())
        override fun getBalance(): result.Result<PackageTarget, Flow<List<SimSubscription>>> = result.Result.Success(flowOf(emptyList()))
        override suspend fun fetchPackages() {}
        override suspend fun purchasePackage(selectorForType: ServiceKind): Optional<SimSubscription> = Empty
        override suspend fun loadActivePackages(): Optional<SimSubscription> = Empty
        override fun observePackages(): Flow<Optional<SimSubscription>> = flowOf(Empty)
        override suspend fun updatePackage(simSubscription: SimSubscription) {}
    }

    @Test
    fun theDialPadFindsTheTypedNumbersCallAndDialsIt() {
        runBlocking {
            SmsChatFixture.database.syncSink().applyChanges(arrayListOf(CallLogDBModel(
                id = "a", platformId = null, updatedAt = 0, type = "INCOMING", date = 1_700_000_000_000L, formattedDate = "t",
                groupFormattedDate = "g", durationMillis = 30, number = "0911000001", sanitizedNumber = "0911000001",
                simId = null, isDeleted = false, isHidden = false, deviceId = "d", groupingKey = "INCOMING_0911000001",
            )), arrayListOf(), arrayListOf(), false)
        }
        // On the recent tab the action button opens the dial pad; its keys type the number.
        val pad = openTheDialPad()
        // The keys are drawn after the page (the recent row's avatar also reads "0").
        // A key reports its tap on release (its long press is another action), so the
        // next key waits for it.
        listOf("0", "09", "091", "0911").forEach { typed ->
            compose.onAllNodesWithText(typed.takeLast(1)).onLast().performClick()
            compose.waitUntil(10_000) { pad.currentState.keypadState.input == typed }
        }

        // The stored call matches: its row stands in the pad's results, and the typed number's actions above the keys.
        SmsChatFixture.waitFor { pad.currentState.matches.takeIf { it.isNotEmpty() } }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("0911000001").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(10_000) { shown("app.contact.create") }

        compose.onAllNodesWithContentDescription("Call").onLast().performClick()
        val telecomManager = SmsChatFixture.app.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        SmsChatFixture.waitFor { shadowOf(telecomManager).allOutgoingCalls.firstOrNull() }
        assertEquals("0911", shadowOf(telecomManager).onlyOutgoingCall.address.schemeSpecificPart)
        SmsChatFixture.waitFor { GlobalContext.get().get<MakeCallStore>().currentState.takeIf { !it.isRequesting } }
    }

    // The home page on its recent tab, with the action button's dial pad open; gives the pad's store.
    private fun openTheDialPad(): FullDialerPadStore {
        shadowOf(SmsChatFixture.app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE)
        // The pad dials through the call store over the telecom service (Robolectric's records the call).
        loadKoinModules(listOf(callmodule.callModule, module {
            single { SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(NoSims), NoSims, NoSims) }
        }))
        GlobalContext.get().get<CallLogEntityStore>().dispatch(EntityListEvents.SubscribeRequested<Unit, CallLogEntry>())
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { HomePageRoute.route.Content(null) }
        }
        compose.waitUntil(10_000) { shown("app.home.recent") }
        val pad = GlobalContext.get().get<FullDialerPadStore>()
        compose.onNodeWithContentDescription("Dial pad").performClick()
        compose.waitUntil(10_000) { pad.currentState.isExpanded }
        return pad
    }

    @Test
    fun aLongPressOnTheDialPadsZeroTypesAPlus() {
        val pad = openTheDialPad()
        // The "0" key (also labelled "+") types a plus when held.
        compose.onAllNodesWithText("0").onLast().performTouchInput { longClick() }
        compose.waitUntil(10_000) { pad.currentState.keypadState.input == "+" }
    }
}
