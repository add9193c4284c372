package app.ephone.defaultsms.store.zalroRen

import analytics.EventFlowSource
import app.zalroren.DismissZalroRenFlow
import app.zalroren.DismissZalroRenMapFlow
import app.zalroren.ShowZalroRenFlow
import app.zalroren.ShowZalroRenMapFlow
import app.zalroren.UserChangedZalroRenFlow
import app.zalroren.ZalroRenEventFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

/**
 * The analytics of the flash SMS store: each filter of ZalroRenStore's events wrapped by its mapper,
 * built anew on every call (as DefaultSmsStatusFlows).
 */
object ZalroRenFlowProvider : EventFlowSource {
    override fun getEventFlow(): Flow<*> =
        GlobalContext.get().get<ZalroRenStore>().eventFlow.run {
            merge(
                ZalroRenEventFlow(UserChangedZalroRenFlow(this)),
                ShowZalroRenMapFlow(ShowZalroRenFlow(this)),
                DismissZalroRenMapFlow(DismissZalroRenFlow(this)),
            )
        }
}
