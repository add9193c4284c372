/*
 * Groups ColumnScope slot lambdas: three placeholders and a footer that draw nothing, plus two
 * Lottie animations loaded from raw resources.
 */
package app.prinevik

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation as AnimationPlayer
import com.airbnb.lottie.compose.LottieCompositionSpec as CompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalvelio.ephone.R
import androidx.compose.foundation.layout.ColumnScope as ContentScope

object IllustrationContents {
    /**
     * These empty bodies let callers fill an illustration slot with nothing.
     */
    val placeholderEmpty: @Composable ContentScope.() -> Unit = {
    }

    val placeholderBlank: @Composable ContentScope.() -> Unit = {
    }

    val placeholderContent: @Composable ContentScope.() -> Unit = {
    }

    /**
     * The composition value is null until the resource loads, so nothing is drawn at first.
     * iterations = 1000 repeats the animation that many times rather than forever, and the height
     * is capped at 200 dp.
     */
    val emptySearchAnimation: @Composable ContentScope.() -> Unit = {
        AnimationPlayer(
            composition = rememberLottieComposition(CompositionSpec.RawRes(R.raw.empty_search)).value,
            modifier = Modifier.padding(vertical = 24.dp).heightIn(max = 200.dp),
            iterations = 1000
        )
    }

    /**
     * This matches emptySearchAnimation except for the resource and a taller 300 dp cap.
     */
    val searchAnimation: @Composable ContentScope.() -> Unit = {
        AnimationPlayer(
            composition = rememberLottieComposition(CompositionSpec.RawRes(R.raw.search)).value,
            modifier = Modifier.padding(vertical = 24.dp).heightIn(max = 300.dp),
            iterations = 1000
        )
    }

    val placeholderFooter: @Composable ContentScope.() -> Unit = {
    }
}
