package insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeContent
import androidx.compose.runtime.Composable

/** The window insets that content keeps clear of (system bars, cut-outs, keyboard). */
@Composable
fun contentInsets(): WindowInsets = WindowInsets.safeContent
