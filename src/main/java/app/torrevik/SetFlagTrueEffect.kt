/*
 * Effect that marks onboarding as visible by setting the flag on the shared OnboardingVisibility
 * instance.
 */
package app.torrevik

import kotlinx.coroutines.CoroutineScope
import onboardingvisibility.OnboardingVisibility

class SetFlagTrueEffect : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        OnboardingVisibility.getInstance().visible = true
    }
}
