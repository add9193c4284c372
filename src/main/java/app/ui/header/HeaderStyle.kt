package app.ui.header

/**
 * How a screen header is drawn; Primary draws it in the theme's primary colour.
 */
enum class HeaderStyle {
    Primary
}
