/*
 * Lets a composable intercept the system back press while isEnabled is true, through a callback
 * added to the activity's dispatcher and removed when the composable leaves composition.
 * LocalContext must be a ComponentActivity, or the cast throws.
 */
package app.prinevik

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun BackHandler(
    isEnabled: Boolean,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current as ComponentActivity
    // The last composition's onBackPressed runs (it may read state that has changed since).
    val currentOnBackPressed = rememberUpdatedState(onBackPressed)
    // The callback is created once, so the same object is toggled and later removed.
    val backCallback = remember {
        object : OnBackPressedCallback(isEnabled) {
            override fun handleOnBackPressed() {
                currentOnBackPressed.value()
            }
        }
    }

    // This is keyed on isEnabled, so every change disposes and re-syncs the flag.
    DisposableEffect(isEnabled) {
        backCallback.isEnabled = isEnabled
        onDispose {
            backCallback.isEnabled = false
        }
    }

    // With the activity as lifecycle owner, the dispatcher also drops the callback when the
    // activity is destroyed.
    DisposableEffect(context) {
        context.onBackPressedDispatcher.addCallback(context, backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}
