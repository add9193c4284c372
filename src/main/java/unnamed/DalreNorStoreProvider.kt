package unnamed

import app.ephone.wallet.core.state.selector.DalreNorStreamProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns DalreNorStreamProvider itself; scope and parameters have no effect on the result.
 */
val DalreNorStoreProvider: (Scope, ParametersHolder) -> DalreNorStreamProvider = { _, _ -> DalreNorStreamProvider }
