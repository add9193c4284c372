package app.home.ui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * The home top bar's pieces: the menu button (opens the drawer), the app's name and the search
 * button.
 */
object HomeTopAppBarComposables {
    val navigationIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Menu, contentDescription = "Menu")
    }

    // The app's label as the manifest gives it.
    val title: @Composable () -> Unit = {
        val context = LocalContext.current
        Text(context.applicationInfo.loadLabel(context.packageManager).toString())
    }

    val actionIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, contentDescription = "Search")
    }
}
