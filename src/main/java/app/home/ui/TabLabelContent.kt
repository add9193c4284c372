/*
 * Shows a home tab's localised label by translating a per-tab key with an empty argument map. The
 * when has no else branch, so every new HomeTab value needs its own key here.
 */
package app.home.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.home.HomeTab
import app.ui.LocalLocalizer

@Composable
fun TabLabelContent(tab: HomeTab) {
    androidx.compose.material3.Text(
        text = when(tab) {
            HomeTab.RECENT -> LocalLocalizer.current.translate("app.home.recent", emptyMap())
            HomeTab.CONTACTS -> LocalLocalizer.current.translate("app.home.contacts", emptyMap())
            HomeTab.MESSAGES -> LocalLocalizer.current.translate("app.home.messages", emptyMap())
        }
    )
}
