package app.prinevik

/** Indicator styles we expose to Compose */
enum class IndicatorStyle {
    /**
     * Each value maps to exactly one indicator drawable in LoadingIndicator.
     */
    FadingCircle,
    Circle,
    CubeGrid,
    Wave,
    Typing
}
