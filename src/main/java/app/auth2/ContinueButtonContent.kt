/*
 * Chooses the continue button's content from the sign-in page state. While a request is in flight,
 * it shows a loading indicator in the on-primary colour. Otherwise it shows the localized continue
 * label with 10 dp of vertical padding.
 */
package app.auth2

import app.auth2.SignInPageState.SignInPageUIModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.prinevik.LoadingIndicator
import localization.localizeComposable

class ContinueButtonContent(
    private val state: SignInPageUIModel,
) {
    /**
     * The RowScope parameter is unused, and state is read at each composition.
     */
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        // The indicator replaces the label rather than overlaying it, so no text shows while
        // requesting.
        if (state.isRequesting) {
            LoadingIndicator(color = MaterialTheme.colors.onPrimary)
        } else {
            Text(
                text = localizeComposable("app.continue", null),
                style = MaterialTheme.typography.button,
                modifier = Modifier.padding(vertical = 10.dp),
            )
        }
    }
}
