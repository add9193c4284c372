/*
 * Builds the onboarding page list in display order: first the language page, whose two arguments
 * are resolved from the scope by type, then the prominent disclosure page with the injected
 * Context.
 */
package app.onboarding

import onboarding.LanguageOnboardingPage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pages.OnboardingPage

internal object DisclosureStepsDefinition : (
        Scope,
        ParametersHolder,
) -> List<OnboardingPage> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = listOf(
        LanguageOnboardingPage(
            scope.get(),
            scope.get(),
        ),
        ProminentDisclosurePage(
            context = scope.get(),
        ),
    )
}
