/*
 * Resolves the Android Context from the Koin scope and builds the banking onboarding provider
 * around it; unlike its neighbours, it keeps no shared companion instance.
 */
package zenlalor

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BankOnBoardingProviderFactory : (Scope, ParametersHolder) -> BankOnBoardingProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): BankOnBoardingProvider {
        val onBoardingService: Context = scope.get<Context>()
        return BankOnBoardingProvider(context = onBoardingService)
    }
}
