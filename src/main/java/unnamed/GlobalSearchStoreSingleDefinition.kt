package unnamed

import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [GlobalSearchFlowProvider].
 */
val GlobalSearchStoreSingleDefinition = { scope: Scope, params: ParametersHolder ->
            GlobalSearchFlowProvider
        }
