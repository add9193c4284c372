/*
 * Supplies reusable composable lambdas for the gender screen: a back-arrow icon, a person icon and
 * the localized gender label in heading and plain styles.
 */
package app.account.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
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

object GenderScreenComposables {
    /**
     * Back arrow described by the localized "app.back" string.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, localizeComposable("app.back", null))
    }
    /**
     * Person icon with a fixed, non-localized "Gender" description.
     */
    val genderIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Person, "Gender")
    }
    /**
     * Heading style: 8dp vertical padding, onBackground color, 16sp medium weight.
     */
    val genderText: @Composable () -> Unit = {
        Text(
            localizeComposable("app.account.gender", null),
            Modifier.padding(vertical = 8.dp),
            MaterialTheme.colors.onBackground,
            16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
    /**
     * Same localized key with default styling.
     */
    val genderPlainText: @Composable () -> Unit = {
        Text(localizeComposable("app.account.gender", null))
    }
}
