package app.state

import androidx.compose.runtime.Composable

/**
 * The localization calls under this package name point at the ones in app.ui.
 */
@Composable
fun localizedText(key: String, args: Map<String, Any?>? = null): String = app.ui.localizeComposable(key, args)

@Composable
fun localizedString(key: String, args: Map<String, Any?>? = null): String = app.ui.localizeComposable(key, args)
