/*
 * Effect that marks onboarding as not visible by clearing the flag on the shared
 * OnboardingVisibility instance.
 */
package app.torrevik

import kotlinx.coroutines.CoroutineScope
import onboardingvisibility.OnboardingVisibility

class SetFlagFalseEffect : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        OnboardingVisibility.getInstance().visible = false
    }
}
