/*
 * Draws the home page's 56 dp top bar and picks its header from the mode the caller passes in. In
 * normal mode it shows a flat app bar on the theme background, whose navigation click calls the
 * menu callback and whose action click calls the search callback. Each selection mode instead
 * shows its own header.
 */
package app.home.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calllog.CallLogSelectionHeader
import app.contact.ui2.ContactSelectionHeaderView as ContactSelectionHeader
import app.ephone.ads.state.AdStore
import app.lock.ui2.SmsThreadSelectionMenu
import org.koin.androidx.compose.get

@Composable
fun HomePage(
    mode: HomeMode,
    onSearchClicked:() -> Unit,
    onMenuClicked:() -> Unit,
) {
    val adStore = get<AdStore>()
    rememberCoroutineScope()
    Box(
        modifier = Modifier.height(56.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // AnimatedContent animates from the old header to the new one whenever mode changes. The
        // when covers every HomeMode value, so each mode gets a header.
        AnimatedContent(mode) { v ->
            when (v) {
                HomeMode.CallLogSelection -> {
                    CallLogSelectionHeader.RenderSelectionHeader()
                }

                HomeMode.ContactSelection -> {
                    ContactSelectionHeader.Stateful()
                }

                HomeMode.SmsSelection -> {
                    SmsThreadSelectionMenu.Content()
                }

                HomeMode.Normal -> {
                    // Zero elevation keeps the bar flat against the same background colour as the
                    // page.
                    TopAppBar(
                        backgroundColor = MaterialTheme.colors.background,
                        elevation = 0.dp,
                    ) {
                        HomeTopAppBarContent(
                            onNavigationClick = onMenuClicked,
                            onActionClick = onSearchClicked,
                        )
                    }
                }
            }
        }
    }
}
