package app.ui.animation

/** The scope of AnimatedVisibility's content (its enter/exit transition and offsets). */
typealias OffsetStateProvider = androidx.compose.animation.AnimatedVisibilityScope
