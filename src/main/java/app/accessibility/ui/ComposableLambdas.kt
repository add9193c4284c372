/*
 * Holds the two button label lambdas for the rationale dialog; each reads the current localizer
 * when composed and passes an empty argument map.
 */
package app.accessibility.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

internal val CancelButton: @Composable RowScope.() -> Unit =
    { Text(LocalLocalizer.current.localize("app.cancel", emptyMap())) }

internal val OpenSettingsButton: @Composable RowScope.() -> Unit =
    { Text(LocalLocalizer.current.localize("app.settings.open", emptyMap())) }
