/*
 * Drawer body for a ColumnScope that passes the drawer state unchanged to HomeDrawerContent.
 */
package app.home.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable

@Composable
fun ColumnScope.ModalDrawerContent(drawerState: DrawerState) {
    HomeDrawerContent(drawerState)
}
