package app.ui.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material.MaterialTheme

/**
 * This must run during composition because it reads MaterialTheme.colors.
 */
@Composable
fun Color2.resolveColor(): Color {
    val scheme = MaterialTheme.colors
    // There is no else branch, so each new Color2 subtype must be mapped here. Custom's Long is
    // read as 0xAARRGGBB, e.g. 0xFF0000FF is opaque blue.
    return when (this) {
        Color2.Primary -> scheme.background
        Color2.Secondary -> scheme.error
        Color2.Tertiary -> scheme.onBackground
        Color2.Surface2 -> scheme.onError
        Color2.Error -> scheme.onPrimary
        Color2.OnPrimary -> scheme.onSurface
        Color2.OnSecondary -> scheme.primary
        Color2.OnSurface -> scheme.primaryVariant
        Color2.OnError -> scheme.secondary
        Color2.Disabled -> scheme.secondaryVariant
        Color2.Outline -> scheme.surface

        is Color2.Custom -> Color(value)
    }
}

/**
 * Object form of resolveColor for the package cards.
 */
object ColorResolver {
    @Composable
    fun resolve(color: Color2): Color = color.resolveColor()
}
