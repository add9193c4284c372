package app.compose.util

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

/** Lets a dialog's body text scroll when it is taller than the room it gets. */
fun Modifier.applyBodyState(state: ScrollState): Modifier = verticalScroll(state)
