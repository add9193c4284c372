package app.home.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dialpad
import androidx.compose.material.icons.filled.Message
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.runtime.Composable
import app.home.HomeTab

/**
 * The icon of the home page's action button on each tab: the dial pad on recent calls, a new
 * contact on contacts, a new conversation on messages.
 */
@Composable
fun HomeTabIcon(tab: HomeTab) {
    when (tab) {
        HomeTab.RECENT -> Icon(Icons.Filled.Dialpad, contentDescription = "Dial pad")
        HomeTab.CONTACTS -> Icon(Icons.Filled.PersonAdd, contentDescription = "New contact")
        HomeTab.MESSAGES -> Icon(Icons.Filled.Message, contentDescription = "New message")
    }
}
