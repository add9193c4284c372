/*
 * This Koin definition builds a WalletSettingServiceImpl from the scope's Context and ignores any
 * parameters passed to it.
 */
package app.wallet.ui3

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.wallet.setting.WalletSettingServiceImpl

object WalletContextDefinition {
    val instance: (scope: Scope, params: ParametersHolder) -> WalletSettingServiceImpl = { scope, _ ->
        WalletSettingServiceImpl(scope.get<Context>())
    }

}
