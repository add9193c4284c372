package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import app.ephone.libs.localization.state.LocalizationStore
import app.localization.flow.LocalizationState

/**
 * The localization calls that pages and handlers make. Inside a composition the text comes from
 * LocalLocalizer, so a language change recomposes it; outside one it comes from the store's
 * current state.
 */
@Composable
fun localizeComposable(key: String, args: Map<String, Any?>? = null): String =
    LocalLocalizer.current.translate(key, args)

@Composable
fun localizeComposable(key: String, args: List<Any?>): String =
    LocalLocalizer.current.translate(key, args)

/**
 * The compiled form of localizeComposable, for callers that pass the composer themselves.
 */
@OptIn(InternalComposeApi::class)
fun localizeComposable(key: String, args: Map<String, Any?>?, composer: Composer, changed: Int): String =
    composer.consume(LocalLocalizer).translate(key, args)

@Composable
fun localize(key: String, args: Map<String, Any?>? = null): String = localizeComposable(key, args)

@Composable
fun localizedString(key: String, args: Map<String, Any?>? = null): String = localizeComposable(key, args)

@Composable
fun getLocalizedString(key: String, args: Map<String, Any?>? = null): String = localizeComposable(key, args)

@Composable
fun stringLocalize(key: String, args: Map<String, Any?>? = null): String = localizeComposable(key, args)

/**
 * Needs no composition: reads a snapshot of the store's state.
 */
fun formatTemplate(key: String, args: Map<String, Any?>? = emptyMap()): String =
    LocalizationStore.translate(key, args.orEmpty())

fun formatTemplate(key: String, args: List<Any?>): String =
    LocalizationStore.translate(key, LocalizationState.positional(args))

fun String.formatTemplate(): String = formatTemplate(this, emptyMap<String, Any?>())

fun translate(key: String, args: Map<String, Any?>? = emptyMap()): String = formatTemplate(key, args)

@JvmName("translateKey")
fun String.translate(args: Map<String, Any?> = emptyMap()): String = formatTemplate(this, args)

internal fun LocalizationStore.Companion.format(key: String, args: Map<String, Any?>): String =
    LocalizationStore.translate(key, args)

/**
 * Holders for callers that name the localization calls through an object.
 */
object LocalizationKt {
    @JvmStatic
    fun localizeComposable(key: String, args: Map<String, Any?>?): String = formatTemplate(key, args)

    @JvmStatic
    fun localizeComposable(key: String, args: Map<String, Any?>?, composer: Composer, changed: Int): String =
        app.ui.localizeComposable(key, args, composer, changed)

    @JvmStatic
    fun formatTemplate(key: String, args: Map<String, Any?>?): String = app.ui.formatTemplate(key, args)
}

object Localization {
    val localLocalizer: ProvidableCompositionLocal<LocalizationState>
        get() = LocalLocalizer

    @Composable
    fun localize(key: String, args: Map<String, Any?>? = null): String = localizeComposable(key, args)

    fun localize(key: String, args: Map<String, Any?>?, composer: Composer, changed: Int): String =
        localizeComposable(key, args, composer, changed)

    fun translate(key: String, args: Map<String, Any?>? = emptyMap()): String = formatTemplate(key, args)
}

object LocalizationManager {
    @Composable
    fun localizeComposable(key: String, args: Map<String, Any?>? = null): String = app.ui.localizeComposable(key, args)
}

@Composable
fun localized(key: String, args: Map<String, Any?>? = null): String = localizeComposable(key, args)

val String.localizeComposable: String
    @Composable get() = localizeComposable(this)
