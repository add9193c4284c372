/*
 * Gives Koin a definition that returns the PermissionStore object itself, ignoring the scope and
 * parameters.
 */
package permissionmodule

import app.ephone.libs.permission.state.PermissionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PermissionStateDefinition : Function2<Scope, ParametersHolder, PermissionStore> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PermissionStore {
        return PermissionStore
    }
}
