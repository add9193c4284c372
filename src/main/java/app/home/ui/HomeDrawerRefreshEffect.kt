/*
 * Closes the given drawer, suspending until its close animation completes.
 */
package app.home.ui

import androidx.compose.material.DrawerState

suspend fun HomeDrawerRefreshEffect(drawerState: DrawerState) {
    drawerState.close()
}
