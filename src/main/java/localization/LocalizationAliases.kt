package localization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import app.localization.flow.LocalizationState

/**
 * The localization calls under this package name point at the ones in app.ui.
 */
val LocalLocalizer: ProvidableCompositionLocal<LocalizationState>
    get() = app.ui.LocalLocalizer

val LocalTranslations: ProvidableCompositionLocal<LocalizationState>
    get() = app.ui.LocalLocalizer

typealias LocalizationData = app.ephone.libs.localization.infrastructure.datasources.apiDatasources.LocalizationData

@Composable
fun LocalizationProvider(modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    app.ui.LocalizationProvider(modifier, content)

@Composable
fun localizeComposable(key: String, args: Map<String, Any?>? = null): String = app.ui.localizeComposable(key, args)

@Composable
fun localizeComposable(key: String, args: List<Any?>): String = app.ui.localizeComposable(key, args)

@Composable
fun String.localizeComposable(): String = app.ui.localizeComposable(this)

@Composable
fun localizedString(key: String, args: Map<String, Any?>? = null): String = app.ui.localizeComposable(key, args)

@Composable
fun localizedStringResource(key: String, args: Map<String, Any?>? = null): String = app.ui.localizeComposable(key, args)

@Composable
fun localize(key: String, args: Map<String, Any?>? = null): String = app.ui.localizeComposable(key, args)

@Composable
fun String.localize(): String = app.ui.localizeComposable(this)

@Composable
fun String.asLocalized(): String = app.ui.localizeComposable(this)

fun formatTemplate(key: String, args: Map<String, Any?>? = emptyMap()): String = app.ui.formatTemplate(key, args)

fun formatTemplate(key: String, args: List<Any?>): String = app.ui.formatTemplate(key, args)

fun String.formatWith(args: Map<String, Any?>): String = app.ui.formatTemplate(this, args)

fun translate(key: String, args: Map<String, Any?>? = emptyMap()): String = app.ui.formatTemplate(key, args)

object Translator {
    fun translate(key: String, args: Map<String, Any?>? = emptyMap()): String = app.ui.formatTemplate(key, args)
}

object LocalizedStrings {
    fun text(key: String, args: Map<String, Any?>?, composer: Composer, changed: Int): String =
        app.ui.localizeComposable(key, args, composer, changed)
}

fun String.formatPlain(): String = app.ui.formatPlain(this)
