/*
 * Builds the bank settings service from the Android Context held in the Koin scope. The params
 * argument is ignored, and the companion keeps one shared factory instance.
 */
package zenlalor

import android.content.Context
import banking.adapters.BankSettingServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextRepositoryFactory: (Scope, ParametersHolder) -> BankSettingServiceImpl{

    override fun invoke(scope: Scope, params: ParametersHolder): BankSettingServiceImpl {
        return BankSettingServiceImpl(context = scope.get<Context>())
    }

    companion object {
        val instance = ContextRepositoryFactory()
    }

}
