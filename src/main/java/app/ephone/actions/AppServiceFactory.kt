/*
 * Koin definition lambda that builds a new VibratorHelper from the stored application on every
 * call, ignoring the scope and parameters.
 */
package app.ephone.actions

import com.jalvelio.ephone.EPhoneApplication
import device.VibratorHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppServiceFactory(
    val application: EPhoneApplication
) : (Scope, ParametersHolder) -> VibratorHelper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VibratorHelper {
        return VibratorHelper(application)
    }

}
