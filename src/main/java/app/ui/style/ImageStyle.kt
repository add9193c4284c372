package app.ui.style

/**
 * The package and card styles name the image style ImageStyle; it is the same UIImageStyle.
 */
typealias ImageStyle = UIImageStyle
