/*
 * Definition registered by inAppReviewStateModule as a StateFlowSource; invoke returns
 * UserPropertyProvider and uses no scope or parameters.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import zalraria.UserPropertyProvider

object InAppReviewStateDef : Function2<Scope, ParametersHolder, UserPropertyProvider> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UserPropertyProvider {
        return UserPropertyProvider
    }
}
