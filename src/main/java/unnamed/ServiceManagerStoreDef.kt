/*
 * Definition behind serviceManagerModule's EventFlowSource singleton: invoke returns
 * ServiceManagerEpics and reads neither scope nor parameters.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.services.application.ServiceManagerEpics

object ServiceManagerStoreDef : Function2<Scope, ParametersHolder, ServiceManagerEpics> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceManagerEpics {
        return ServiceManagerEpics
    }
}
