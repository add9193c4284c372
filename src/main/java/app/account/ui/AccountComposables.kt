/*
 * Holds shared composable lambdas for the account screens: a back-arrow icon with a localized
 * content description, and two texts that show the same localized string.
 */
package app.account.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.getLocalizedString

object AccountComposables {
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, getLocalizedString("app.back"))
    }

    /**
     * This is the styled variant: bold 16 sp text with vertical padding in the theme's
     * secondaryVariant color. genderPlainText below uses the theme defaults.
     */
    val genderText: @Composable () -> Unit = {
        Text(
            getLocalizedString("app.account.full_name"),
            Modifier.padding(vertical = 8.dp),
            color = MaterialTheme.colors.secondaryVariant,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    val genderPlainText: @Composable () -> Unit = {
        Text(getLocalizedString("app.account.full_name"))
    }
}
