package unnamed

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsarioStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [FullTelsarioStore].
 */
val FullTelsarioStoreSingleDefinition = { scope: Scope, params: ParametersHolder ->
            FullTelsarioStore
        }
