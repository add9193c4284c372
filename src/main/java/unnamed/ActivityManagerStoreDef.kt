/*
 * Koin definition function, shaped as (Scope, ParametersHolder) -> ActivityManagerFlows, that
 * activityManagerModule passes as the definition of its EventFlowSource singleton.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.libs.activity_manager.ActivityManagerFlows

object ActivityManagerStoreDef : Function2<Scope, ParametersHolder, ActivityManagerFlows> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivityManagerFlows {
        return ActivityManagerFlows
    }
}
