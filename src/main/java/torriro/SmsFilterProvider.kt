/*
 * Koin definition function returning a new SmsFilter that takes no dependencies.
 */
package torriro

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import smsfilter.SmsFilter

internal class SmsFilterProvider : (Scope, ParametersHolder) -> SmsFilter {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SmsFilter {
        // Each invocation allocates a fresh filter.
        return SmsFilter()
    }

    companion object {
        val instance = SmsFilterProvider()
    }
}
