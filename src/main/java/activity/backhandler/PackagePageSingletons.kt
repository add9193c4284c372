package activity.backhandler

import androidx.compose.material.Icon
import androidx.compose.material.Text
import app.ui.LocalLocalizer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable

/**
 * Composable lambdas of the package page, kept as singletons.
 */
object PackagePageSingletons {
    /** Contact icon without a content description. */
    val contentLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Contacts, contentDescription = null)
    }

    /** Translated label asking for a phone number. */
    val enterPhoneNumberLambda: @Composable () -> Unit = {
        Text(LocalLocalizer.current.translate("app.enter_phone_number", emptyMap()))
    }

    /** Account preview icon with an empty content description. */
    val emptyTextLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Person, "")
    }
}
