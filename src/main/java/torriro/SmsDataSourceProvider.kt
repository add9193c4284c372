/*
 * Koin definition function returning a new SmsMessageSource; it needs nothing from the scope.
 */
package torriro

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sms.provider.SmsMessageSource

internal class SmsDataSourceProvider : (Scope, ParametersHolder) -> SmsMessageSource {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SmsMessageSource {
        // Takes no constructor arguments, so the scope and parameters go unused.
        return SmsMessageSource()
    }

    companion object {
        val instance = SmsDataSourceProvider()
    }
}
