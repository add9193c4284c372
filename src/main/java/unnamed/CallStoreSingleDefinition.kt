package unnamed

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEventFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [CallStoreEventFlowProvider].
 */
val CallStoreSingleDefinition = { scope: Scope, params: ParametersHolder ->
            CallStoreEventFlowProvider
        }
