/*
 * Koin definition function that builds SmsMessageStore around a new SmsMessageHandler. The handler
 * combines the translation-side SMS and contact repositories, ThreadRepository, SmsFilter and
 * TranslationService, all resolved from the scope.
 */
package torriro

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sms.dao.ThreadRepository
import app.translation.ContactRepository
import app.translation.SmsRepository
import app.translation.TranslationService
import smsfilter.SmsFilter
import app.sms.flow2.SmsMessageStore

internal class SmsMessageListProvider : (Scope, ParametersHolder) -> SmsMessageStore {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SmsMessageStore {
        // The handler is created here, not resolved, so each store built by this provider gets its
        // own handler.
        return SmsMessageStore(
            SmsMessageHandler(
                scope.get<SmsRepository>(), scope.get<ContactRepository>(),
                scope.get<ThreadRepository>(), scope.get<SmsFilter>(), scope.get<TranslationService>()
            )
        )
    }

    companion object {
        val instance = SmsMessageListProvider()
    }
}
