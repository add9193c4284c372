/*
 * Koin definition function that builds ConversationRepositoryImpl from Context, the local message
 * repository, the remote message datasource and ContactDataSource. A shared stateless instance can
 * be passed directly as the definition.
 */
package torriro

import android.content.Context
import app.backup.sms.SmsMessageRemoteDatasource
import app.backup.dao.ContactDataSource
import conversationdata.ConversationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sms.dao.SmsRepository as MessageRepository

internal class ConversationRepositoryProvider : (Scope, ParametersHolder) -> ConversationRepositoryImpl {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ConversationRepositoryImpl {
        return ConversationRepositoryImpl(
            scope.get<Context>(), scope.get<MessageRepository>(), scope.get<SmsMessageRemoteDatasource>(),
            scope.get<ContactDataSource>()
        )
    }

    companion object {
        /**
         * Holds no state, so one instance can serve every registration.
         */
        val instance = ConversationRepositoryProvider()
    }
}
