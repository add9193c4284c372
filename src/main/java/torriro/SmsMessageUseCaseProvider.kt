/*
 * Koin definition function that builds the SMS SmsStore. It first resolves four dependencies, then
 * wraps them in an SmsEventHandler and passes that handler, with the lock repository aliased as
 * StoreEnvironment, to the store.
 */
package torriro

import com.jalvelio.ephone.modules.sms.application.sms.SmsEventHandler
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.translation.ContactRepository
import app.sms.dao.SmsRepository
import app.translation.TranslationRepository as SmsThreadRepository
import app.sms.ports.LockSmsRepository as StoreEnvironment

internal class SmsMessageUseCaseProvider : (Scope, ParametersHolder) -> SmsStore {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SmsStore {
        val smsThreadRepository = scope.get<SmsThreadRepository>()
        val contactRepository = scope.get<ContactRepository>()
        val storeEnvironment = scope.get<StoreEnvironment>()
        val smsRepository = scope.get<SmsRepository>()
        // The argument order puts smsRepository before storeEnvironment. Keep it in line with
        // SmsEventHandler's constructor when changing either one.
        val eventHandler = SmsEventHandler(
            smsThreadRepository, contactRepository, smsRepository, storeEnvironment,
        )
        // StoreEnvironment is resolved a second time here rather than reusing the local value.
        return SmsStore(eventHandler, scope.get<StoreEnvironment>())
    }

    companion object {
        val instance = SmsMessageUseCaseProvider()
    }
}
