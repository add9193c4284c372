/*
 * Holds onboarding's composable lambdas: a loading indicator, and a page renderer that draws the
 * page's content or, when the page is null, the loading indicator inside ContentContainer.
 */
package app.ephone.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.prinevik.ContentContainer
import app.prinevik.LoadingIndicator

object OnBoardingComposables {

    val loadingComposable: (@Composable () -> Unit) = {
        LoadingIndicator()
    }

    val pageComposable: @Composable AnimatedContentScope.(OnBoardingPage?) -> Unit = { page ->
        page?.content?.invoke() ?: ContentContainer(content = loadingComposable)
    }
}
