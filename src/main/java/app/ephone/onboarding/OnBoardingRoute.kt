/*
 * Sealed set of onboarding states: idle, showing a page, or completed.
 */
package app.ephone.onboarding

sealed interface OnBoardingRoute {
    object Idle : OnBoardingRoute
    class ShowPage(val page: OnBoardingPage) : OnBoardingRoute
    object Completed : OnBoardingRoute

    companion object;
}
