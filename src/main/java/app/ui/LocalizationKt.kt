/*
 * Supplies localization state to Compose and offers string formatting helpers.
 * LocalizationProvider gets the LocalizationStore from Koin, observes its state and provides it as
 * LocalLocalizer to its content. localizeComposable translates against the nearest provided state.
 * formatTemplate and formatPlain call LocalizationStore.format directly and need no composition.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ephone.libs.localization.state.LocalizationStore
import app.localization.flow.LocalizationState
import app.redux.flow.observeState
import org.koin.androidx.compose.get

val LocalLocalizer = LocalizationState.LocalLocalizer

@Composable
fun LocalizationProvider(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val store = get<LocalizationStore>()
    val state by store.observeState()
    CompositionLocalProvider(LocalLocalizer provides state) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            content()
        }
    }
}

@Composable
fun String.localizeComposable(args: Map<String, String> = emptyMap()): String {
    // Reading the local ties this call to the provided state, so a new state recomposes it with
    // the new translation.
    val s = LocalLocalizer.current.translate(this, args)
    return s
}

fun String.formatTemplate(args: Map<String, String>): String {
    val s2 = LocalizationStore.format(this, args)
    return s2
}

fun formatPlain(template: String): String {
    // No arguments are passed, so the template is formatted with an empty map.
    return template.formatTemplate(args = emptyMap())
}
