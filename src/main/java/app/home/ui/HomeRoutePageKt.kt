/*
 * Composes the home screen, which cross-fades between the global search page and a drawer-wrapped
 * tabbed pager, with an overlay drawn above both. The selected tab is kept in both the home store
 * and the pager. When the pager settles on a page, that tab is dispatched as TabChanged, and every
 * TabChanged event scrolls the pager to its tab, so either side can start a change. On first
 * composition it asks for default-app roles and runtime permissions, loads localization if it is
 * not yet initialized, and shows the welcome page when onboarding is unfinished.
 */
package app.home.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DrawerValue
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalDrawer
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import eltador.CallLogPageStore as CallLogStore
import app.contacts.ContactPageStore as ContactStore
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.features.default_call.core.state.DefaultCallStore
import app.ephone.libs.localization.state.LocalizationEvents
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.navigation.state.NavigationStore
import app.home.HomeStore
import app.home.HomeTab
import app.onboarding.OnboardingRepository
import result.Result.Failure
import result.Result as Outcome
import result.Result.Success
import app.pager.ui.rememberPagerState
import permission2.CallLogRead
import permission2.CallLogWrite
import permission2.ContactsRead
import permission2.ContactsWrite
import permission2.Permission as PhonePermission
import permission2.SmsRead
import permission2.SmsReceive
import permission2.SmsSend
import app.settings.storage.AppDataStores as AppSettings
import app.store.collectStoreState
import app.store.events.StoreEventsEffect
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchState
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchStore
import com.jalvelio.ephone.modules.globalSearch.presentation.composables.GlobalSearchPage
import com.jalvelio.ephone.modules.home.application.homeStore.HomeEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.koin.androidx.compose.get
import org.koin.core.context.GlobalContext

/**
 * Entry composable for the home screen. When initialTabIndex is non-null and a valid HomeTab
 * ordinal, it selects that tab on arrival and again whenever the value changes. Stores come from
 * Koin, and their states are collected so the screen recomposes when they change.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
 fun HomePage(initialTabIndex: Int?) {
    val callLogStore: CallLogStore = get()
    val contactsStore: ContactStore = get()
    val smsLogStore: SmsStore = get()
    val smsState = collectStoreState(smsLogStore).value

    // Number of visible conversations that have unread messages
    val unreadConversationCount = remember(smsState) {
        // Keyed on the collected smsState, so each new SMS state rebuilds the count. It counts
        // threads, not messages: two unarchived threads with 3 and 0 unseen messages give 1.
        derivedStateOf {
            smsLogStore.currentState.threadsState.threads
                .filter { !it.isArchived }
                .sumOf { if (it.unseenCount > 0) 1 else 0 }
        }
    }
    val homeStore: HomeStore = get()
    val onboardingRepository: OnboardingRepository = get()
    val gs: GlobalSearchStore = get()
    val nav: NavigationStore = get()
    val homeState = collectStoreState(homeStore)
    // One page per HomeTab, starting on the store's current tab, so a tab already held in the
    // store opens the pager there.
    val pagerState = rememberPagerState(
        HomeTab.values().size,
        homeState.value.currentTab.ordinal,
        HomeTab.values().size,
    )
    val navScope = rememberCoroutineScope()
    // Taken from the pager's current page rather than the store, so during a drag it can differ
    // from homeState until the pager settles.
    val currentTab = HomeTab.values()[pagerState.currentPage]
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Runs once per entry to the screen, so a keyboard left open by a previous screen does not
    // cover the home page.
    LaunchedEffect(Unit) { keyboardController?.hide() }

    // Keep the store in sync with the page the pager settles on (the pages a scroll passes are not chosen)
    LaunchedEffect(pagerState.pages.settledPage) {
        // This check ends the round trip: after a store TabChanged scrolls the pager, the settled
        // page already matches the store, so nothing is dispatched again.
        if (homeState.value.currentTab.ordinal != pagerState.pages.settledPage) {
            homeStore.dispatch(HomeEvents.TabChanged(HomeTab.values()[pagerState.pages.settledPage]))
        }
    }

    // Select the requested tab, if any
    LaunchedEffect(initialTabIndex) {
        // Re-runs whenever initialTabIndex changes; a null index leaves the current tab alone.
        TabSelectionEffect(
            initialTabIndex,
            homeStore,
            homeState,
        ).run()
    }

    // Request permissions, then load localization if needed
    LaunchedEffect(Unit) {
        // The permission request suspends on datastore reads, so the localization check runs only
        // after it returns. GlobalContext is used here because Koin's get() is composable and
        // cannot be called inside this suspend block.
        requestPermissionsIfNeeded(context)
        val localization = GlobalContext.get().get<LocalizationStore>()
        if (!localization.currentState.isInitialized) {
            localization.dispatch(LocalizationEvents.RefreshRequested)
        }
    }

    val dialerPadStore: FullDialerPadStore = get()
    val dialerPadState = collectStoreState(dialerPadStore)
    val smsStatus = collectStoreState(DefaultSmsStatusStore)

    // React to tab change
    StoreEventsEffect(homeStore) { event, _ ->
        if (event is HomeEvents.TabChanged) {
            // Switching to any tab other than RECENT collapses an expanded dialer pad; switching
            // to RECENT leaves it open.
            if (dialerPadStore.currentState.isExpanded && event.tab != HomeTab.RECENT) {
                dialerPadStore.dispatch(FullDialerPadEvent.Collapsed)
            }
            // animateScrollToPage suspends, so it is launched in the composition's scope rather
            // than run inside the event callback.
            navScope.launch {
                TabChangeEffect(event, pagerState).run()
            }
        }
    }

    // Show onboarding when it has not been completed yet
    LaunchedEffect(initialTabIndex) {
        // A Failure while reading onboarding state counts as not completed, so an error shows the
        // welcome page rather than skipping it.
        val welcomeCompleted = when (val result = onboardingRepository.isWelcomeCompleted()) {
            is Failure -> false
            is Success -> result.value
        }
        val permissionsResult: Outcome<Throwable, Boolean> = Success(true)
        val permissionsCompleted = when (permissionsResult) {
            is Failure -> false
            is Success -> permissionsResult.value
        }
        // The welcome page takes priority; the permission page is considered only once the welcome
        // step is done.
        if (!welcomeCompleted) {
            homeStore.dispatch(HomeEvents.ShowWelcomeOnboardingPage)
        } else if (!permissionsCompleted) {
            homeStore.dispatch(HomeEvents.ShowPermissionOnboardingPage)
        }
    }

    // Turns the search store's state into a Boolean through SearchStateCollector and drops
    // repeats, so only entering or leaving search mode produces a new value. It is remembered
    // without keys and built once.
    val isSearchModeFlow = remember {
        val searchState = gs.state
        object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                searchState.collect(SearchStateCollector(collector))
            }
        }.distinctUntilChanged()
    }
    // The initial value is read synchronously from currentState, so the first frame shows the
    // correct page before the flow emits.
    val isSearchMode by isSearchModeFlow.collectAsState(gs.currentState is GlobalSearchState.SearchMode)

    // Back closes search only while search mode is on; otherwise this handler is disabled.
    BackHandler(isSearchMode) {
        gs.dispatch(GlobalSearchEvents.SearchClosed)
    }

    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // Enabled only while the drawer is open. close() suspends for its animation, so it is launched
    // in a coroutine.
    BackHandler(drawerState.currentValue == DrawerValue.Open) {
        navScope.launch { drawerState.close() }
    }

    Box {
        // Once the fade finishes, only one branch stays composed, so the drawer and tabs leave
        // composition while searching.
        Crossfade(targetState = isSearchMode) { searching ->
            if (searching) {
                GlobalSearchPage(gs)
            } else {
                ModalDrawer(
                    drawerContent = { HomeDrawerContent(drawerState) },
                    drawerState = drawerState,
                    gesturesEnabled = !dialerPadState.value.isExpanded,
                    drawerBackgroundColor = MaterialTheme.colors.primary,
                    scrimColor = if (MaterialTheme.colors.isLight) Color(0x66000000) else Color(0x66000000),
                ) {
                    HomeContent(
                        callLogStore,
                        contactsStore,
                        smsLogStore,
                        currentTab,
                        pagerState,
                        gs,
                        navScope,
                        drawerState,
                        homeState,
                        homeStore,
                        unreadConversationCount,
                        dialerPadStore,
                        nav,
                        smsStatus,
                    )
                }
            }
        }
        // Composed after the Crossfade in the same Box, so it draws above both the search and home
        // content.
        HomeOverlay()
    }
}

/**
 * Returns at once only when the app is both the default dialer and the default SMS app. Otherwise
 * it may ask for the dialer role, subject to the throttle below, and always dispatches the
 * permission request.
 */
suspend fun requestPermissionsIfNeeded(
    context: Context
) {
    if (DefaultCallStore.currentState.isDefaultDialer && DefaultSmsStatusStore.currentState.isDefaultSms) return

    val lastDialer = longPreferencesKey("last_default_dialer_request")
    val lastSms = longPreferencesKey("last_default_sms_request")
    // A missing key reads as 0L, the epoch, so on the first run the elapsed time is far past the
    // threshold.
    val last = AppSettings.getSettingDatastore(context).data.map { it[lastDialer] }.first() ?: 0L
    val lastSmsRequest = AppSettings.getSettingDatastore(context).data.map { it[lastSms] }.first() ?: 0L

    // Avoid asking for the default dialer role again too soon
    if ((Clock.System.now() - Instant.fromEpochMilliseconds(last)).inWholeDays > 2L) {
        // inWholeDays truncates: a request 2 days and 23 hours ago gives 2, which is not greater
        // than 2, so the role is asked for again only from the third whole day. The timestamp is
        // saved right after the request call, whatever the user answers.
        DefaultCallStore.requestSetAsDefaultDialer()
        AppSettings.getSettingDatastore(context).edit {
            it[lastDialer] = Clock.System.now().toEpochMilliseconds()
        }
    }

    // All nine permissions are requested together; deciding which ones are already granted is left
    // to PermissionStore.
    val required = listOf(
        PhonePermission.CallPhone,
        SmsSend,
        SmsReceive,
        SmsRead,
        PhonePermission.ReadPhoneState,
        ContactsRead,
        ContactsWrite,
        CallLogRead,
        CallLogWrite,
    )

    // Dispatched on every call that passes the early return, regardless of the dialer throttle
    // above.
    PermissionStore.dispatch(PermissionEvents.MakeRequest.Requested(required, MainActivity::class))
}

/**
 * A floating button padded 32dp from the bottom that cross-fades to the new tab's icon when
 * currentTab changes. The click action comes from the caller.
 */
@Composable
fun BottomTabBar(
    currentTab: HomeTab,
    onClick: () -> Unit,
) {
    Box(modifier = Modifier.padding(bottom = 32.dp)) {
        FloatingActionButton(
            onClick = onClick,
            backgroundColor = MaterialTheme.colors.onPrimary,
            contentColor = MaterialTheme.colors.background,
        ) {
            Crossfade(targetState = currentTab) { tab ->
                HomeTabIcon(tab)
            }
        }
    }
}
