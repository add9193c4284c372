/*
 * Closes the given drawer, suspending the caller until the close call returns.
 */
package app.home.ui

import androidx.compose.material.DrawerState

class HomeDrawerRecordingsEffect(private val drawerState: DrawerState) { suspend operator fun invoke(): Unit = drawerState.close() }
