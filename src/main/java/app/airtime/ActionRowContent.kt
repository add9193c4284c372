/*
 * Wraps ActionRow in an object that is itself a composable lambda, so a fixed pair of click
 * handlers and an enabled flag can be passed wherever @Composable () -> Unit content is expected.
 */
package app.airtime

import androidx.compose.runtime.Composable

internal class ActionRowContent(
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    private val isEnabled: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ActionRow(
            onPrimary = onPrimary,
            onSecondary = onSecondary,
            isEnabled = isEnabled,
        )
    }
}
