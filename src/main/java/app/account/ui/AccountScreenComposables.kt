/*
 * Supplies reusable composable lambdas for the account address screen: a back-arrow icon and the
 * localized address label in two styles.
 */
package app.account.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.localizeComposable
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object AccountScreenComposables {
    /**
     * The icon's content description is the localized "app.back" string, which screen readers
     * announce.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, localizeComposable("app.back", null))
    }

    /**
     * Heading style: 8dp vertical padding, onBackground color, 16sp medium weight.
     */
    val addressText: @Composable () -> Unit = {
        Text(
            localizeComposable("app.account.address", null),
            Modifier.padding(vertical = 8.dp),
            MaterialTheme.colors.onBackground,
            16.sp,
            fontWeight = FontWeight.Medium,
        )
    }

    /**
     * Same localized label with the default text style.
     */
    val addressPlainText: @Composable () -> Unit = {
        Text(localizeComposable("app.account.address", null))
    }
}
