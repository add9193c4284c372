/*
 * Supplies fixed composable lambdas for the address field labels and a remove icon. Each label
 * reads the current localizer from the composition and translates a fixed key with no arguments,
 * so it only works inside a composition that provides that localizer.
 */
package app.contact

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer
import androidx.compose.ui.graphics.Color

val NeighbourhoodFieldComposable: @Composable () -> Unit = {
    Text(LocalLocalizer.current.translate("app.contact.neighbourhood", emptyMap()))
}

val CityFieldComposable: @Composable () -> Unit = {
    Text(LocalLocalizer.current.translate("app.contact.city", emptyMap()))
}

val StateFieldComposable: @Composable () -> Unit = {
    Text(LocalLocalizer.current.translate("app.contact.state.region", emptyMap()))
}

val CountryFieldComposable: @Composable () -> Unit = {
    Text(LocalLocalizer.current.translate("app.contact.country", emptyMap()))
}

/**
 * Unlike the labels, this content description is a fixed untranslated string, and the red tint is
 * hard-coded.
 */
val RemoveButtonComposable: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Remove, contentDescription = "Remove", tint = Color.Red)
}
