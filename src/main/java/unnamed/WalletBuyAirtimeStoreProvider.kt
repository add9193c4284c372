/*
 * Koin definition that always returns the AirtimeStateFlows object, whatever scope or parameters
 * arrive.
 */
package unnamed

import app.ephone.wallet.core.state.airtime.AirtimeStateFlows
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val WalletBuyAirtimeStoreProvider: (Scope, ParametersHolder) -> AirtimeStateFlows = { _, _ -> AirtimeStateFlows }
