/*
 * Shows the confirm-phone page's verification failure message in the theme's error color.
 */
package app.auth2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.auth2.SignInPageState.ConfirmPhoneNumberPageUIModel

/**
 * As an AnimatedVisibilityScope extension, it can only be called inside an AnimatedVisibility
 * content block.
 */
@Composable
fun AnimatedVisibilityScope.TextVisibilityContent(model: ConfirmPhoneNumberPageUIModel) {
    // A null failure renders as empty text.
    Text(
        model.verificationFailure ?: "",
        color = MaterialTheme.colors.error
    )
}
