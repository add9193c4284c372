package app.ephone.onboarding

/**
 * Idle, showing one page, or completed; only ShowPage carries data.
 */
sealed interface OnBoardingRoute {
    object OnBoardingRouteIdle : OnBoardingRoute
    class OnBoardingRouteShowPage(val page: OnBoardingPage) : OnBoardingRoute
    object OnBoardingRouteCompleted : OnBoardingRoute

    companion object;
}
