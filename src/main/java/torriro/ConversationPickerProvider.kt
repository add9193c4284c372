/*
 * Koin definition function that builds a ConversationPickerRepository from Context, the device SMS
 * message source, the local message repository and ContactDataSource, all resolved from the scope.
 */
package torriro

import android.content.Context
import app.backup.dao.ContactDataSource
import conversationdata.ConversationPickerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sms.dao.SmsRepository as MessageRepository
import app.sms.provider.SmsMessageSource

internal class ConversationPickerProvider : (Scope, ParametersHolder) -> ConversationPickerRepository {

    /**
     * MessageRepository is the alias for app.sms.dao.SmsRepository, not the app.translation
     * SmsRepository used by other providers.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConversationPickerRepository {
        return ConversationPickerRepository(
            scope.get<Context>(), scope.get<SmsMessageSource>(), scope.get<MessageRepository>(),
            scope.get<ContactDataSource>()
        )
    }
}
