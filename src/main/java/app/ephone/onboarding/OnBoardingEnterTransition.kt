/*
 * Defines the animation used when the onboarding content switches pages: the outgoing page fades
 * out quickly and the incoming page fades in after a short delay.
 */
package app.ephone.onboarding

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

internal object OnBoardingEnterTransition :
    (AnimatedContentTransitionScope<OnBoardingPage?>) -> ContentTransform {

    override fun invoke(scope: AnimatedContentTransitionScope<OnBoardingPage?>): ContentTransform {
        // Both fade-ins wait 90 ms and then run for 220 ms, so the new page is fully visible 310
        // ms after the switch starts.
        val enterTransition =
            fadeIn(
                animationSpec = tween(
                    durationMillis = 220,
                    delayMillis = 90,
                ),
            ) +
                    fadeIn(
                        animationSpec = tween(
                            durationMillis = 220,
                            delayMillis = 90,
                        )
                    )

        // This 90 ms fade-out with no delay ends just as the fade-ins begin, so the old page is
        // gone when the new one starts to appear.
        val exitTransition =
            fadeOut(
                animationSpec = tween(
                    durationMillis = 90,
                    delayMillis = 0,
                ),
            )

        return ContentTransform(
            targetContentEnter = enterTransition,
            initialContentExit = exitTransition,
            targetContentZIndex = 0f
        )
    }
}
