/*
 * Renders content with defaultValue at once, then renders it again with the text that the injected
 * TextResolver returns for key.
 */
package abtest

import analytics2.TextResolver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.analytics.event.ABTestKey
import org.koin.androidx.compose.get

@Composable
fun ABTestComposable(key: String, defaultValue: String, content: @Composable (String) -> Unit) {
    val translateWith = get<TextResolver>()
    val translation = remember { mutableStateOf(defaultValue) }
    // Restarts on a new key or defaultValue; remember has no keys, so the old text stays on screen
    // until translate returns.
    LaunchedEffect(ABTestKey(key), defaultValue) {
        translation.value = translateWith.translate(key, defaultValue)
    }
    content(translation.value)
}
