package app.calllog

import androidx.compose.material.Button
import androidx.compose.runtime.Composable

/**
 * The empty call history's button: the call icon; a tap makes a call (opens the dial pad).
 */
@Composable
fun CallButton(onClick: () -> Unit) {
    Button(onClick = onClick) {
        CallButtonComposables.callButtonComposable()
    }
}
