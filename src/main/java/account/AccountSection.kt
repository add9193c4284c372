package account

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The settings page's account section, drawn by sync.AccountSection.
 */
@Composable
fun AccountSection(modifier: Modifier = Modifier) {
    sync.AccountSection(modifier = modifier)
}
