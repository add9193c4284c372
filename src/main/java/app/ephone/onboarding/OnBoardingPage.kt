/*
 * Wraps a page's composable content; equality, hashing and toString use only pageName, which is
 * the same constant for every instance, so any two pages compare equal.
 */
package app.ephone.onboarding

import androidx.compose.runtime.Composable

class OnBoardingPage(
    val content: @Composable () -> Unit
) {
    val pageName = "bankingTOS"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OnBoardingPage

        if (pageName != other.pageName) return false

        return true
    }

    override fun hashCode(): Int {
        return pageName.hashCode()
    }

    override fun toString(): String {
        return "OnBoardingPage(pageName='$pageName')"
    }
}
