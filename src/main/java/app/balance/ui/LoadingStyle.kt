/*
 * Enumerates four loading style options by name.
 */
package app.balance.ui

enum class LoadingStyle {
    FadingCircle,
    Circle,
    CubeGrid,
    Wave
}
