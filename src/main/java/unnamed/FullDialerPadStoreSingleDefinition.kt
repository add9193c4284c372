package unnamed

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStoreEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [FullDialerPadStoreEvents].
 */
val FullDialerPadStoreSingleDefinition = { scope: Scope, params: ParametersHolder ->
            FullDialerPadStoreEvents
        }
