/*
 * Chooses the verify button's content from the phone-confirmation state. While verifying, it shows
 * a loading indicator tinted with the on-primary colour. Otherwise it shows the localized verify
 * label with 10 dp of vertical padding.
 */
package app.auth2

import app.auth2.SignInPageState.ConfirmPhoneNumberPageUIModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.prinevik.LoadingIndicator
import localization.localizeComposable

class VerifyButtonContent(
    private val state: ConfirmPhoneNumberPageUIModel,
) {
    /**
     * The RowScope parameter is accepted but unused; what is drawn depends only on isVerifying.
     */
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        // The indicator replaces the label, so no text shows while verification runs.
        if (state.isVerifying) {
            LoadingIndicator(color = MaterialTheme.colors.onPrimary)
        } else {
            Text(
                text = localizeComposable("app.verify", null),
                style = MaterialTheme.typography.button,
                modifier = Modifier.padding(vertical = 10.dp),
            )
        }
    }
}
