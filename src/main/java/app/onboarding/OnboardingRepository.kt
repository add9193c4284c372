package app.onboarding

import onboardingpage.OnboardingPage
import result.Result.Failure
import result.Result
import result.Result.Success

/**
 * Completion of the on-boarding pages, read from the pages themselves. The welcome page is the
 * first page (the language choice that greets the user).
 */
class OnboardingRepository(private val pages: List<OnboardingPage>) {

    suspend fun isWelcomeCompleted(): Result<Throwable, Boolean> =
        try {
            Success(pages.firstOrNull()?.isCompleted() ?: true)
        } catch (e: Exception) {
            Failure(e)
        }
}
