package app.i18n

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.localization.flow.LocalizationState

/**
 * The localization calls under this package name point at the ones in app.ui.
 */
val LocalLocalizer: ProvidableCompositionLocal<LocalizationState>
    get() = app.ui.LocalLocalizer

@Composable
fun localizedString(key: String, args: Map<String, Any?>? = null): String = app.ui.localizeComposable(key, args)

fun translate(key: String, args: Map<String, Any?>? = emptyMap()): String = app.ui.formatTemplate(key, args)
