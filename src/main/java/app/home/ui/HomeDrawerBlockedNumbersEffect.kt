/*
 * Closes the drawer first, then passes a block to DefaultCallStore.ensureDefaultDialer that
 * navigates to the blocked-numbers page.
 */
package app.home.ui

import androidx.compose.material.DrawerState
import app.ephone.features.default_call.core.state.DefaultCallStore
import app.ephone.navigation.state.NavigationStore

class HomeDrawerBlockedNumbersEffect(private val drawerState: DrawerState, private val navigationState: NavigationStore) { suspend operator fun invoke() { drawerState.close(); DefaultCallStore.ensureDefaultDialer { BlockedNumbersSaveEffect(navigationState)() } } }
