/*
 * Animation styles for LoadingIndicator; each maps to one sprite drawable, and Wave is the
 * default.
 */
package app.ui

enum class LoadingIndicatorStyle {
    FadingCircle,
    Circle,
    CubeGrid,
    Wave,
}
