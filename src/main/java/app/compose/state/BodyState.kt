package app.compose.state

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable

/** The scroll position of a dialog's body text, kept across recompositions. */
@Composable
fun rememberBodyState(): ScrollState = rememberScrollState()
