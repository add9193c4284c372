package text

import androidx.compose.runtime.Composable

/**
 * The text for a translation key in the current language (a key with no translation shows as
 * itself), as the news card resolves its title and description.
 */
@Composable
fun resolveString(key: String): String = app.ui.localizeComposable(key)
