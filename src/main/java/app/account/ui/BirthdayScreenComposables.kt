/*
 * Supplies reusable composable lambdas for the birthday screen: a back-arrow icon, a calendar icon
 * and a styled localized birthday label.
 */
package app.account.ui

import androidx.compose.material.icons.filled.CalendarToday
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

object BirthdayScreenComposables {
    /**
     * Content description comes from the localized "app.back" string.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, localizeComposable("app.back", null))
    }

    /**
     * This content description is a fixed literal rather than a localized key.
     */
    val calendarIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.CalendarToday, "Calendar")
    }

    /**
     * Heading style matching the other screens: 8dp vertical padding, onBackground color, 16sp
     * medium weight.
     */
    val birthdayText: @Composable () -> Unit = {
        Text(
            localizeComposable("app.account.birthday", null),
            Modifier.padding(vertical = 8.dp),
            MaterialTheme.colors.onBackground,
            16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
