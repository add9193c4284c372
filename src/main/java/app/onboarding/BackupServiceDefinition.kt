/*
 * Koin definition that builds an OnboardingStore, resolving its one constructor argument from the
 * scope by type; call parameters are ignored.
 */
package app.onboarding

import com.jalvelio.ephone.modules.onBoarding.application.OnboardingStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BackupServiceDefinition : (
        Scope,
        ParametersHolder,
) -> OnboardingStore {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = OnboardingStore(
        scope.get(),
    )
}
