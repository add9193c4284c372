package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.recording.store.presentation.CallRecordingsPageEffects2

object CallRecordingsPageStoreDef : Function2<Scope, ParametersHolder, CallRecordingsPageEffects2> {

    /**
     * Ignores scope and parameters, so every resolution yields the one shared object.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CallRecordingsPageEffects2 {
        return CallRecordingsPageEffects2
    }
}
