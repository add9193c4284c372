package app.call.profile

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallMerge
import androidx.compose.material.icons.filled.SwapCalls
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The merge and swap buttons' icons (showMergeSwapRow), in the row's tint.
 */
@Composable
fun MergeIcon(tint: Color) = Icon(Icons.Filled.CallMerge, contentDescription = null, tint = tint)

@Composable
fun SwapIcon(tint: Color) = Icon(Icons.Filled.SwapCalls, contentDescription = null, tint = tint)
