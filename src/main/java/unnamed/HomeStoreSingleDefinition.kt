package unnamed

import com.jalvelio.ephone.modules.home.application.homeStore.HomeEventsFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [HomeEventsFlowProvider].
 */
val HomeStoreSingleDefinition = { scope: Scope, params: ParametersHolder ->
            HomeEventsFlowProvider
        }
