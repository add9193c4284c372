/*
 * Lays out the home screen: a full-size column with the top bar, tab row, call banner, pager,
 * ongoing call bar and balance bar, with the bottom tab bar, dial pad and overlay stacked over it.
 * Selection state from the page stores picks the top bar mode, tab row clicks dispatch
 * HomeEvents.TabChanged, and bottom bar clicks go to DialerPadActionHandler.
 */
package app.home.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.badge.TabBadge
import app.balance.ui.renderScreen
import app.call.OngoingCallBar
import eltador.CallLogPageStore
import app.contacts.ContactPageStore
import app.ephone.navigation.state.NavigationStore
import app.home.HomeState
import app.home.HomeStore
import app.home.HomeTab
import app.home.ui.HomeMode as HomeTopBarMode
import app.home.ui.HomePage as HomeTopBar
import app.home.ui.HomeTabRow as HomeTabBar
import com.jalvelio.ephone.modules.home.application.homeStore.HomeEvents
import app.overlay.HomeOverlay
import app.pager.PagerState
import app.pager.TabPager
import filters.DefaultSmsStatusState
import app.store.selectAsState
import app.telsario.DialerPadPage
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchStore
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

/**
 * Keeps no state of its own; reading homeState.value and badgeCount.value during composition makes
 * it recompose when they change.
 */
@Composable
fun HomeContent(
    callLogStore: CallLogPageStore,
    contactStore: ContactPageStore,
    smsStore: SmsStore,
    selectedTab: HomeTab,
    pagerState: PagerState,
    globalSearchStore: GlobalSearchStore,
    coroutineScope: CoroutineScope,
    drawerState: DrawerState,
    homeState: State<HomeState>,
    homeActions: HomeStore,
    badgeCount: State<Int>,
    dialerPadStore: FullDialerPadStore,
    navigationState: NavigationStore,
    permissionState: State<DefaultSmsStatusState>,
) {
    // Later children paint over earlier ones, so the bottom bar, dial pad and overlay cover the
    // column.
    Box(
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            val isCallLogSelecting = selectAsState(callLogStore) { it.isInSelectionMode }
            // Contacts have no selection flag here: selecting means the selected collection is
            // non-empty.
            val isContactSelecting = selectAsState(contactStore) { it.selected.isNotEmpty() }
            val isSmsSelecting = selectAsState(smsStore) { it.isInSelectionMode }

            // The top bar switches to selection mode while the page of the selected tab is selecting items
            val topBarMode = when (selectedTab) {
                // As a when expression over HomeTab it must cover every entry, so a new tab needs
                // a branch here. For example, MESSAGES while the SMS page is selecting gives
                // SmsSelection, even if the call log is also selecting.
                HomeTab.RECENT ->
                    if (isCallLogSelecting.value) HomeTopBarMode.CallLogSelection else HomeTopBarMode.Normal
                HomeTab.CONTACTS ->
                    if (isContactSelecting.value) HomeTopBarMode.ContactSelection else HomeTopBarMode.Normal
                HomeTab.MESSAGES ->
                    if (isSmsSelecting.value) HomeTopBarMode.SmsSelection else HomeTopBarMode.Normal
            }

            // Search builds SearchTabOpenAction for the tab at click time and calls it at once;
            // the menu button opens the drawer in coroutineScope because DrawerState.open
            // suspends.
            HomeTopBar(
                topBarMode,
                { SearchTabOpenAction(globalSearchStore, selectedTab)() },
                { coroutineScope.launch { drawerState.open() } }
            )

            // The highlighted tab comes from homeState, not from selectedTab; only MESSAGES gets a
            // badge, showing badgeCount.
            HomeTabBar(
                homeState.value.currentTab,
                { homeActions.dispatch(HomeEvents.TabChanged(it)) },
                listOf(HomeTab.MESSAGES to TabBadge(badgeCount.value)).toMap()
            ) {
                HomeTabIndicator(pagerState, it)
            }

            HomeCallBanner()
            // weight(1f) gives the pager the height left after the other rows are measured.
            TabPager(
                state = pagerState,
                modifier = Modifier.weight(1f)
            ) { page ->
                HomePagerPage(page, contactStore, smsStore)
            }
            OngoingCallBar()
            // The balance bar: recharge, check balance and the SIM numbers dialog.
            renderScreen()
        }

        // The handler is constructed anew on each recomposition from the current stores and SMS
        // permission state.
        BottomTabBar(
            currentTab = homeState.value.currentTab,
            onClick = DialerPadActionHandler(
                dialerPadStore = dialerPadStore,
                navigationState = navigationState,
                homeState = homeState,
                permissionState = permissionState,
            )
        )

        // The dial pad stands over the page and the action button while it is expanded.
        DialerPadPage(dialerPadStore)

        // Overlay UI provided through Koin
        get<HomeOverlay>().Content()
    }
}
