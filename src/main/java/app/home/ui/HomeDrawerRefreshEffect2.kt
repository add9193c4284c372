package app.home.ui

import androidx.compose.material.DrawerState

/**
 * Only closes the drawer, suspending until the close animation finishes.
 */
class HomeDrawerRefreshEffect2(private val drawerState: DrawerState) { suspend operator fun invoke(): Unit = drawerState.close() }
