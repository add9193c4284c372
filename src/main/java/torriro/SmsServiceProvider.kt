/*
 * Koin definition function returning a new ConversationSource, which takes no dependencies.
 */
package torriro

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sms.provider.ConversationSource

internal class SmsServiceProvider : (Scope, ParametersHolder) -> ConversationSource {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ConversationSource {
        // Has no constructor arguments, so scope and parameters are unused.
        return ConversationSource()
    }

    companion object {
        val instance = SmsServiceProvider()
    }
}
