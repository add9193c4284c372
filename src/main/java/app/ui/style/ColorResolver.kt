package app.ui.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.compose.l0_2

/**
 * This must run during composition because it reads l0_2.a_5.current.
 */
@Composable
fun Color2.resolveColor(): Color {
    val scheme = l0_2.a_5.current
    // There is no else branch, so each new Color2 subtype must be mapped here. Custom's Long is
    // read as 0xAARRGGBB, e.g. 0xFF0000FF is opaque blue.
    return when (this) {
        Color2.Primary -> scheme.b()
        Color2.Secondary -> scheme.c()
        Color2.Tertiary -> scheme.d()
        Color2.Surface2 -> scheme.e()
        Color2.Error -> scheme.f()
        Color2.OnPrimary -> scheme.h()
        Color2.OnSecondary -> scheme.i()
        Color2.OnSurface -> scheme.j()
        Color2.OnError -> scheme.k()
        Color2.Disabled -> scheme.l()
        Color2.Outline -> scheme.m()

        is Color2.Custom -> Color(value)
    }
}
