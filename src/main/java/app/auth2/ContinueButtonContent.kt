package app.auth2

import accountui.SignInFlowUIModel.SignInPageUIModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.prinevik.LoadingIndicator
import localization.localizeComposable

/**
 * Button body for the sign-in page, with the same layout as the verify button.
 */
class ContinueButtonContent(
    private val state: SignInPageUIModel,
) : @Composable (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // While a request is in flight, a spinner replaces the label, so no text shows until
        // isRequesting turns false.
        if (state.isRequesting) {
            LoadingIndicator(color = MaterialTheme.colors.onPrimary)
        } else {
            Text(
                text = localizeComposable("app.continue", null),
                style = MaterialTheme.typography.k_2,
                modifier = Modifier.padding(vertical = 10.dp),
            )
        }
    }
}
