/*
 * Koin definition that builds an OnboardingInitializer, filling its one constructor argument with
 * whatever the scope resolves for that type; parameters are unused.
 */
package app.onboarding

import com.jalvelio.ephone.modules.onBoarding.application.OnboardingInitializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BackupSettingsDefinition : (
        Scope,
        ParametersHolder,
) -> OnboardingInitializer {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = OnboardingInitializer(
        scope.get(),
    )
}
