/*
 * Definition returning the PermissionUserPropertySource instance and ignoring its inputs; unlike
 * most factories here, it is public rather than internal.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import permission.state.PermissionUserPropertySource

object PermissionStateFactory : Function2<Scope, ParametersHolder, PermissionUserPropertySource> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): PermissionUserPropertySource = PermissionUserPropertySource
}
