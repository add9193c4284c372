/*
 * Definition that callRecordingsPageStateModule registers as a StateFlowSource; it returns
 * CallRecordingsPageEventSource, which must be a StateFlowSource to compile there.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.recording.eventflow.CallRecordingsPageEventSource

object CallRecordingsPageStateDef : Function2<Scope, ParametersHolder, CallRecordingsPageEventSource> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CallRecordingsPageEventSource {
        return CallRecordingsPageEventSource
    }
}
