/*
 * Declares two composables that take the lifo and leadingIcons flags and an InteractionEvents
 * source and return a remembered untyped State for the key state and for the key colors.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import interaction.InteractionEvents

interface DialerKeyStateFactory : DialerKeyColors {

    @Composable
    fun rememberKeyState(
        lifo: Boolean,
        leadingIcons: Boolean,
        active: InteractionEvents
    ): State<*>

    @Composable
    fun rememberKeyColors(
        lifo: Boolean,
        leadingIcons: Boolean,
        active: InteractionEvents
    ): State<*>
}
