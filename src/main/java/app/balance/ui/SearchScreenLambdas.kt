/*
 * Holds the composable content blocks a search screen can place in a Column: four that draw
 * nothing, and two Lottie animations for the search and empty-result states. Each is one shared
 * lambda instance, so passing it again gives the same object.
 */
package app.balance.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalvelio.ephone.R

object SearchScreenLambdas {

        val EmptyLambdaA: @Composable ColumnScope.() -> Unit = {
        }

        val EmptyLambdaB: @Composable ColumnScope.() -> Unit = {
        }

        val EmptyLambdaC: @Composable ColumnScope.() -> Unit = {
        }

        /**
         * rememberLottieComposition loads asynchronously, so value is null and nothing is drawn
         * until the raw resource is parsed; iterations = 1000 replays it a fixed number of times.
         */
        val EmptySearchAnimation: @Composable ColumnScope.() -> Unit = {
                LottieAnimation(
                    composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.empty_search)).value,
                    modifier = Modifier.padding(vertical = 24.dp).heightIn(max = 200.dp),
                    iterations = 1000
                )
        }

        val EmptyLambdaF: @Composable ColumnScope.() -> Unit = {
        }

        /**
         * Aliases EmptyLambdaB, so it draws nothing.
         */
        val emptyPlaceholder = EmptyLambdaB
        val searchAnimation: @Composable ColumnScope.() -> Unit = {
                LottieAnimation(
                    composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.search)).value,
                    modifier = Modifier.padding(vertical = 24.dp).heightIn(max = 300.dp),
                    iterations = 1000
                )
        }

}
