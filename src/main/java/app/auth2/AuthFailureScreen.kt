/*
 * Shows the failed server sign-in state as a Compose screen built from a ServerSignInUIModel and
 * an AccountSettingsController. The screen keeps no state of its own. It reads only
 * model.isProcessing, which decides whether the lower area shows a loading indicator or the error
 * text with a retry button. Every click and back press is handed to the controller, so a new model
 * has to be recomposed to switch between the two branches.
 */
package app.auth2

import account.controllers.AccountSettingsController
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.prinevik.BackHandler
import app.prinevik.RemoteAnimation
import app.ui.LoadingIndicator
import app.auth2.AccountsComposables.accountIconLambda as accountIcon
import app.auth2.AccountsComposables.tryAgainTextLambda
import app.ui.localizeComposable
import com.jalvelio.ephone.R

/**
 * Failure state of server sign-in. The system back press and the top-bar button both call onBackClicked (exit),
 * so every way out of this screen goes through the controller.
 */
@Composable
fun renderFailure(
    model: SignInPageState.ServerSignInUIModel,
    controller: AccountSettingsController,
) {
    // System back presses leave the sign-in flow through the controller.
    BackHandler(isEnabled = true) {
        controller.onBackClicked()
    }

    // The top bar is a row with one child, so Arrangement.SpaceBetween places the account icon
    // button at the start edge.
    Scaffold(topBar = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The top-bar button calls the same onBackClicked as the BackHandler above. Clipping
            // comes before sizing, so the touch ripple stays inside a 56dp circle.
            IconButton(
                onClick = controller::onBackClicked,
                modifier = Modifier
                    .clip(CircleShape)
                    .size(56.dp),
            ) {
                accountIcon()
            }
        }
    }) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // aspectRatio(1f) makes the animation as tall as the width it is given, so it fills a
            // square above the status area.
            RemoteAnimation(R.raw.permissions, Modifier.aspectRatio(1f))

            // This column is also square once its 16dp padding is applied, and its size comes from
            // the available width rather than its children. Switching between the loader and the
            // error text therefore leaves its height unchanged.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .aspectRatio(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // While processing, only the indicator is shown and there is no retry button, so a
                // retry cannot be started again until the model clears isProcessing.
                if (model.isProcessing) {
                    LoadingIndicator(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .size(36.dp),
                    )

                } else {

                    Text(
                        text = localizeComposable("app.auth.failure"),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.error,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )

                    // The retry click is a ResetVisibilityAction built around the same controller
                    // instance that the back actions use.
                    TextButton(
                        onClick = ResetVisibilityAction(controller),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                    ) {
                        tryAgainTextLambda()
                    }
                }
            }
        }
    }
}
