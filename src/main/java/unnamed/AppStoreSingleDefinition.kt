package unnamed

import com.jalvelio.ephone.modules._main.stores.appStore.AppStoresModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [AppStoresModule].
 */
val AppStoreSingleDefinition = { scope: Scope, params: ParametersHolder ->
            AppStoresModule
        }
