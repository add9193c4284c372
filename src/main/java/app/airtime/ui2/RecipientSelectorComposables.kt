/*
 * Supplies the recipient selector's pieces as composable lambdas: a back arrow tinted with the
 * theme's onBackground colour, localized for-self and for-others tab labels with person and phone
 * icons, and three spacer slots.
 */
package app.airtime.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.Icon
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.localizeComposable

object RecipientSelectorComposables {

    /**
     * AutoMirrored makes the arrow flip to point the other way in right-to-left layouts.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = MaterialTheme.colors.onBackground
        )
    }

    /**
     * The spacer slots are empty lambdas, so passing one adds no content.
     */
    val spacerBefore: @Composable () -> Unit = {}

    val forSelfLabel: @Composable () -> Unit = {
        Text(localizeComposable("app.banking.airtime.for_self"))
    }

    val spacerAfter: @Composable () -> Unit = {}

    val forOthersLabel: @Composable () -> Unit = {
        Text(localizeComposable("app.banking.airtime.for_others"))
    }

    val spacerTrailing: @Composable () -> Unit = {}

    // The tabs' leading icons (as on the wallet's airtime page): a person for oneself, a phone for
    // another number.
    val forSelfIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Person, contentDescription = null)
    }

    /**
     * Both tab icons pass a null description, which marks them as decorative next to their labels.
     */
    val forOthersIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Phone, contentDescription = null)
    }
}
