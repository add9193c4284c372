/*
 * Definition that callRecordingsPageModule registers as an EventFlowSource singleton; invoke
 * returns CallRecordingsPageFlows and ignores the scope and parameters Koin passes.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.recording.store.presentation.CallRecordingsPageFlows

object CallRecordingsPageStoreDef : Function2<Scope, ParametersHolder, CallRecordingsPageFlows> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CallRecordingsPageFlows {
        return CallRecordingsPageFlows
    }
}
