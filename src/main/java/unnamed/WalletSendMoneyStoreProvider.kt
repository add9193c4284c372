package unnamed

import app.ephone.wallet.core.state.sendMoney.SendMoneyEffectSources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns SendMoneyEffectSources unchanged; scope and parameters passed in are never read.
 */
val WalletSendMoneyStoreProvider: (Scope, ParametersHolder) -> SendMoneyEffectSources = { _, _ -> SendMoneyEffectSources }
