package app.ui.theme

import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A switch drawn in the given colour while it is on. */
@Composable
fun switchColors(color: Color): SwitchColors = SwitchDefaults.colors(checkedThumbColor = color, checkedTrackColor = color)
