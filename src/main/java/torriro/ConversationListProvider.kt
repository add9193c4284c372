/*
 * Koin definition function that builds the thread sync manager, imported here as
 * ConversationListRepository. It gets Context, ConversationSource and ThreadRepository from the
 * scope and ignores the parameters.
 */
package torriro

import android.content.Context
import smssync.SmsThreadPlatformSyncManager as ConversationListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sms.dao.ThreadRepository
import app.sms.provider.ConversationSource

internal class ConversationListProvider : (Scope, ParametersHolder) -> ConversationListRepository {

    /**
     * Each call builds a new instance; any sharing comes from how the definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConversationListRepository {
        return ConversationListRepository(
            scope.get<Context>(), scope.get<ConversationSource>(), scope.get<ThreadRepository>()
        )
    }
}
