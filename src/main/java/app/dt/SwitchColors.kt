package app.dt

import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Material switch colors for the settings switches: the given thumb and track colors when checked,
 * the theme defaults otherwise.
 */
@Composable
fun appSwitchColors(checkedThumbColor: Color, checkedTrackColor: Color): SwitchColors =
    SwitchDefaults.colors(checkedThumbColor = checkedThumbColor, checkedTrackColor = checkedTrackColor)
