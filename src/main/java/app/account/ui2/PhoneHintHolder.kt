package app.account.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Displays a hint label for the phone number input field.
 *
 * This composable function renders a [Text] composable that serves as a
 * hint or label for the phone number input field.
 */
@get:Composable
val PhoneHintContainer: @Composable () -> Unit
    get() = phoneHintContent

/**
 * This hint is a fixed English literal and does not go through the localizer like the login label
 * does.
 */
private val phoneHintContent: @Composable () -> Unit = {
    Text(
        text = "Your phone number"
    )
}
