package unnamed

import app.ephone.wallet.core.state.sendMoney.SendMoneyFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns SendMoneyFlowProvider unchanged; scope and parameters passed in are never read.
 */
val WalletSendMoneyStoreProvider: (Scope, ParametersHolder) -> SendMoneyFlowProvider = { _, _ -> SendMoneyFlowProvider }
