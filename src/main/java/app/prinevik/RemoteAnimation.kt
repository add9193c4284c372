/*
 * Loads a Lottie composition from a raw resource and plays it with merge paths enabled, repeating
 * 1000 times rather than looping forever.
 */
package app.prinevik

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun RemoteAnimation(
    resId: Int,
    modifier: Modifier = Modifier
) {
    // The composition is null while loading, so nothing is drawn until then.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(resId))

    LottieAnimation(
        composition = composition,
        iterations = 1000,
        enableMergePaths = true,
        modifier = modifier
    )
}
