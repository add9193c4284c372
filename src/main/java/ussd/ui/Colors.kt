/*
 * Holds fixed ARGB colour constants. Each one starts with 0xFF, which makes it fully opaque.
 */
package ussd.ui

import androidx.compose.ui.graphics.Color

object Colors {
  // Define custom colors
  val Teal = Color(0xFF00C791)
  val Red = Color(0xFFE91E47)
  val Amber = Color(0xFFFFC107)
  val LightGreen = Color(0xFF8BC34A)
}
