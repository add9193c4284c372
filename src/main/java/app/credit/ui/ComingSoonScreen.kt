/*
 * Shows a placeholder screen for a feature that is not yet available: a Lottie animation loaded
 * from a raw resource is passed with two localized texts to EmptyErrorScreen.ShowModel, inside a
 * Box painted with the theme background.
 */
package app.credit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.ThemeLocals
import app.balance.ui.EmptyErrorScreen
import app.balance.ui.EmptyErrorViewModel
import app.ui.localizeComposable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalvelio.ephone.R

@Composable
fun ComingSoonScreen() {
    val theme = ThemeLocals.LocalColors.current
    // The composition arrives asynchronously and is read through a delegate, so the screen
    // recomposes once the resource has been parsed, and the animation draws nothing until then.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(
            resId = R.raw.telebirr_coming_soon,
        )
    )
    val modifier = Modifier.background(theme.background)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        EmptyErrorScreen.ShowModel(
            EmptyErrorViewModel(
                icon = {
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier
                            .padding(vertical = 24.dp)
                            .heightIn(max = 300.dp),
                        iterations = 1000,
                        enableMergePaths = true
                    )
                },
                title = "app.tele.not_supported".localizeComposable(),
                description = "app.stay_tuned".localizeComposable()
            )
        )
    }
}
