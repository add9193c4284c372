/*
 * Builds the home screen's navigation drawer: an account switcher on top, then clickable rows for
 * settings, SIM numbers, recordings, blocked numbers and about us, split by thin dividers. Each
 * row's click launches a suspend effect with the drawer state on the composition's coroutine
 * scope. Without waiting for that effect, most rows then push a route or dispatch a store event;
 * the blocked-numbers row only launches its effect. Stores come from the global Koin instance, so
 * Koin must be started before this composes.
 */
package app.home.ui

import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth2.AccountSwitcherScreen
import app.ui.compose.LocalThemeColors
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.navigation.routes.AboutUsPageParam
import routes.AboutUsPageRoute
import routes.RecordingRoute
import routes.SettingsPageRoute
import app.ephone.navigation.routes.SettingsParam
import app.ephone.navigation.state.NavigationStore
import app.koin.KoinHolder
import kotlinx.coroutines.launch
import navigation.NavDestination

/**
 * The divider takes 25dp in total, because the 12dp vertical padding sits outside the 1dp height.
 * Background comes last, so only the 1dp line is tinted, using the divider color at alpha 0.06.
 */
@Composable
fun DrawerSpacer() {
    Spacer(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .height(1.dp)
            .fillMaxWidth()
            .background(LocalThemeColors.current.divider.copy(alpha = 0.06f))
    )
}

/**
 * Draws a 48dp-tall, full-width row. Clickable comes before padding, so the 16dp side insets are
 * part of the tap target, and a fixed 16dp gap separates the icon from the text.
 */
@Composable
fun DrawerItem(
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit
) {
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon()
        Spacer(modifier = Modifier.width(16.dp))
        text()
    }
}

@Composable
fun ColumnScope.HomeDrawerContent(drawerState: DrawerState) {
    // Looked up once and kept across recompositions; the !! throws if Koin has not been
    // initialised.
    val navigationState = remember {
        KoinHolder.koin!!.get<NavigationStore>()
    }
    val scope = rememberCoroutineScope()
    // Account Header
    AccountSwitcherScreen()
    Spacer(modifier = Modifier.height(8.dp))

    // Settings
    DrawerItem(
        onClick = {
            scope.launch {
                HomeDrawerSyncEffect(drawerState)
            }
            NavigationStore.push(
                NavDestination.RouteDestination(
                    route = SettingsPageRoute.route,
                    param = SettingsParam
                )
            )
        },
        icon = SettingsRowComposables.settingsIcon,
        text = SettingsRowComposables.settingsText
    )
    DrawerSpacer()
    // SIM numbers
    DrawerItem(
        onClick = {
            scope.launch {
                // The drawer closes in the background while the next statement runs at once,
                // looking up the phone-number store from Koin on every click and toggling the
                // numbers dialog.
                HomeDrawerRefreshEffect(drawerState)
            }
            KoinHolder.koin!!.get<FetchPhoneNumberStore>().dispatch(
                FetchPhoneNumberEvent.ToggleNumbersDialog
            )
        },
        icon = SettingsRowComposables.simCardAlertIcon,
        text = SettingsRowComposables.showNumbersText
    )
    // Recordings (API <= 28)
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        // The divider sits inside the version check, so on API 29 and above no extra line appears
        // between the SIM row and the blocked-numbers row.
        DrawerSpacer()
        DrawerItem(
            onClick = {
                scope.launch {
                    HomeDrawerRecordingsEffect(drawerState)()
                }
                NavigationStore.pushRoute(
                    def = RecordingRoute.route,
                    param = null
                )
            },
            icon = SettingsRowComposables.callIcon,
            text = SettingsRowComposables.recordingsText
        )
    }

    DrawerSpacer()
    // Blocked Numbers
    DrawerItem(
        onClick = {
            scope.launch {
                // This row only launches the effect, passing the remembered navigation store; no
                // route is pushed here.
                HomeDrawerBlockedNumbersEffect(drawerState, navigationState)()
            }
        },
        icon = SettingsRowComposables.blockedIcon,
        text = SettingsRowComposables.blockedNumbersText
    )
    DrawerSpacer()
    // About Us
    DrawerItem(
        onClick = {
            scope.launch {
                HomeDrawerDelayEffect(drawerState)()
            }
            NavigationStore.push(
                NavDestination.RouteDestination(
                    route = AboutUsPageRoute.route,
                    param = AboutUsPageParam
                )
            )
        },
        icon = SettingsRowComposables.voicemailIcon,
        text = SettingsRowComposables.aboutUsText
    )
}
