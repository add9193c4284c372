package onboardingpage

import androidx.compose.runtime.Composable

/**
 * One page of the onboarding flow. Its completion is stored under id, which is the page's class
 * name unless the page names itself.
 */
interface OnboardingPage {
    val id: String
        get() = javaClass.name

    fun getTitle(): String

    @Composable
    fun Content(onFinish: () -> Unit)

    suspend fun isCompleted(): Boolean
}
