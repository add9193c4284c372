package app.wallet.ui

import android.graphics.Color

/**
 * Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for
 * anything else, such as a missing '#'. For "#FF0000", the omitted alpha becomes FF, giving
 * 0xFFFF0000.
 */
fun parseHexColor(color: String): androidx.compose.ui.graphics.Color {
    return androidx.compose.ui.graphics.Color(Color.parseColor(color))
}
