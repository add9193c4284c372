package components

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Material 3 switch colors for the quick-setting switches: the given thumb and track colors when
 * checked, the theme defaults otherwise.
 */
@Composable
fun appSwitchColors(checkedThumbColor: Color, checkedTrackColor: Color): SwitchColors =
    SwitchDefaults.colors(checkedThumbColor = checkedThumbColor, checkedTrackColor = checkedTrackColor)
