package text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.localization.flow.LocalizationState

/**
 * The localization calls under this package name point at the ones in app.ui.
 */
fun formatTemplate(key: String, args: Map<String, Any?>? = emptyMap()): String = app.ui.formatTemplate(key, args)

fun String.formatTemplate(): String = app.ui.formatTemplate(this, emptyMap<String, Any?>())
