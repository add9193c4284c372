package page

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.theme.setSystemBarsColor

/**
 * A full page's first call: the system bars take the page's background (the top bar over it is
 * transparent), with icons that contrast with it.
 */
@Composable
fun PageSetup() {
    setSystemBarsColor(MaterialTheme.colors.background, !MaterialTheme.colors.isLight)
}
