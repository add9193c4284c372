/*
 * Koin definition function that builds ConversationThreadRepositoryImpl from Context, the local
 * ThreadRepository, the remote thread datasource and ContactDataSource. It exposes a reusable
 * stateless instance.
 */
package torriro

import android.content.Context
import app.backup.sms.SmsThreadRemoteDatasource
import app.backup.dao.ContactDataSource
import conversationdata.ConversationThreadRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sms.dao.ThreadRepository

internal class ConversationServiceProvider : (Scope, ParametersHolder) -> ConversationThreadRepositoryImpl {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ConversationThreadRepositoryImpl {
        return ConversationThreadRepositoryImpl(
            scope.get<Context>(), scope.get<ThreadRepository>(), scope.get<SmsThreadRemoteDatasource>(),
            scope.get<ContactDataSource>()
        )
    }

    companion object {
        /**
         * Has no fields, so this instance can be handed to any module as the factory lambda.
         */
        val instance = ConversationServiceProvider()
    }
}
