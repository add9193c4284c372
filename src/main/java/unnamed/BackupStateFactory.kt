/*
 * Gives Koin the BackupFlowProvider instance as a definition function, ignoring the scope and
 * parameters it receives.
 */
package unnamed

import app.ephone.features.services.backup.state.BackupFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BackupStateFactory : Function2<Scope, ParametersHolder, BackupFlowProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): BackupFlowProvider = BackupFlowProvider
}
