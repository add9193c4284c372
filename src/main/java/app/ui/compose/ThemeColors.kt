package app.ui.compose

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * The app's named color roles over the Material colors that AppTheme animates. Each role reads a
 * Material slot, so the roles follow light/dark mode and the user's accent color.
 */
class ThemeColors(private val colors: Colors, private val isDark: Boolean) {
    val background: Color get() = colors.background
    val surface: Color get() = colors.surface
    val onSurface: Color get() = colors.onSurface
    val onPrimary: Color get() = colors.onPrimary
    val secondary: Color get() = colors.secondary
    val primaryText: Color get() = colors.onSurface
    // ContentAlpha.medium on a light surface
    val secondaryText: Color get() = colors.onSurface.copy(alpha = 0.74f)
    val text: Color get() = colors.onSurface
    val iconTint: Color get() = colors.onBackground
    val itemBackground: Color get() = colors.surface
    // The default SIM is marked with the accent (the user's chosen primary).
    val simDefault: Color get() = colors.primary
    // The accent pair and error as the bank and wallet pages read them (appColors()).
    val accent: Color get() = colors.primary
    val onAccent: Color get() = colors.onPrimary
    val error: Color get() = colors.error
    val textColor: Color get() = colors.onSurface
    val onBackground: Color get() = colors.onBackground
    // Lines between rows and sections (drawn faint by the callers).
    val divider: Color get() = colors.onSurface

    fun isDark(): Boolean = isDark
    fun background(): Color = background
    fun surface(): Color = surface
    fun cardBackground(): Color = colors.surface
    fun itemColor(): Color = colors.surface
    fun titleText(): Color = colors.onSurface
    fun secondaryText(): Color = secondaryText
    fun iconTint(): Color = iconTint
    fun accentColor(): Color = colors.primary
    fun accent(): Color = colors.primary
    fun amountTextColor(): Color = colors.onSurface
    // Money in is drawn in the palette's green, money out in the error red.
    fun creditColor(): Color = app.theme.ThemeColors.secondary
    fun debitColor(): Color = colors.error
}
