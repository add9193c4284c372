package app.ui.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material.MaterialTheme

/**
 * This must run during composition because it reads MaterialTheme.colors.
 */
@Composable
fun UIColor.resolveColor(): Color {
    val scheme = MaterialTheme.colors
    // There is no else branch, so each new UIColor subtype must be mapped here. Custom's Long is
    // read as 0xAARRGGBB, e.g. 0xFF0000FF is opaque blue.
    return when (this) {
        UIColor.Primary -> scheme.background
        UIColor.Secondary -> scheme.error
        UIColor.Tertiary -> scheme.onBackground
        UIColor.Surface2 -> scheme.onError
        UIColor.Error -> scheme.onPrimary
        UIColor.OnPrimary -> scheme.onSurface
        UIColor.OnSecondary -> scheme.primary
        UIColor.OnSurface -> scheme.primaryVariant
        UIColor.OnError -> scheme.secondary
        UIColor.Disabled -> scheme.secondaryVariant
        UIColor.Outline -> scheme.surface

        is UIColor.Custom -> Color(value)
    }
}

/**
 * Object form of resolveColor for the package cards.
 */
object ColorResolver {
    @Composable
    fun resolve(color: UIColor): Color = color.resolveColor()
}
