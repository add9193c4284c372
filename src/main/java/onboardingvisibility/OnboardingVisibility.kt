package onboardingvisibility

/**
 * Whether the onboarding pager is on screen: MainScreenContent sets it when it shows the pager
 * (SetFlagTrueEffect) and clears it when it shows the main navigation (SetFlagFalseEffect).
 */
class OnboardingVisibility private constructor() {

    @Volatile
    var visible: Boolean = false

    companion object {
        private val instance = OnboardingVisibility()

        fun getInstance(): OnboardingVisibility = instance
    }
}
