/*
 * Holds a reusable Compose lambda that renders the fixed promo code label.
 */
package app.promo.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object PromoCodeComposables {

    val promoCodeLabel: @Composable () -> Unit = { Text("Promo Code") }
}
