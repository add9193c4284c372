/*
 * Material typography passed to MaterialTheme in AppTheme, using one font family for every text
 * style. Six bundled font resources are registered by weight, from Light to ExtraBold, so each
 * style's weight selects the matching file.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.jalvelio.ephone.R

object ThemeTypography {
    val fontFamily = Typography(
        defaultFontFamily = FontFamily(
            Font(R.font.helvetica_light, FontWeight.Light),
            Font(R.font.helvetica_regular, FontWeight.Normal),
            Font(R.font.helvetica_medium, FontWeight.Medium),
            Font(R.font.helvetica_semibold, FontWeight.SemiBold),
            Font(R.font.helvetica_bold, FontWeight.Bold),
            Font(R.font.helvetica_extrabold, FontWeight.ExtraBold),
        )
    )
}
