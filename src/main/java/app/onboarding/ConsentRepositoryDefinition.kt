/*
 * Koin definition that creates a ConsentRepository with no dependencies, bound in DisclosureModule
 * as the ConsentDataSource single.
 */
package app.onboarding

import data.ConsentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConsentRepositoryDefinition : (
        Scope,
        ParametersHolder,
) -> ConsentRepository {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = ConsentRepository()
}
