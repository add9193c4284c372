package unnamed

import com.jalvelio.ephone.modules.call.application.callStore.CallStore3
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [CallStore3].
 */
val CallStoreSingleDefinition = { scope: Scope, params: ParametersHolder ->
            CallStore3
        }
