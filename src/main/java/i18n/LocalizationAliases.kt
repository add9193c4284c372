package i18n

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import app.localization.flow.LocalizationState

/**
 * The localization calls under this package name point at the ones in app.ui.
 */
val LocalLocalizer: ProvidableCompositionLocal<LocalizationState>
    get() = app.ui.LocalLocalizer

@Composable
fun localizeComposable(key: String, args: Map<String, Any?>? = null): String = app.ui.localizeComposable(key, args)

@Composable
fun localizedString(key: String, args: Map<String, Any?>? = null): String = app.ui.localizeComposable(key, args)

@Composable
fun localized(key: String, args: Map<String, Any?>? = null): String = app.ui.localizeComposable(key, args)

fun formatTemplate(key: String, args: Map<String, Any?>? = emptyMap()): String = app.ui.formatTemplate(key, args)

fun translate(key: String, args: Map<String, Any?>? = emptyMap()): String = app.ui.formatTemplate(key, args)

object Translations {
    fun translate(key: String, args: Map<String, Any?>? = emptyMap()): String = app.ui.formatTemplate(key, args)

    fun localizeComposable(key: String, args: Map<String, Any?>?, composer: Composer, changed: Int): String =
        app.ui.localizeComposable(key, args, composer, changed)
}

val String.localized: String
    @Composable get() = app.ui.localizeComposable(this)

@JvmName("translateKey")
fun String.translate(args: Map<String, Any?> = emptyMap()): String = app.ui.formatTemplate(this, args)
