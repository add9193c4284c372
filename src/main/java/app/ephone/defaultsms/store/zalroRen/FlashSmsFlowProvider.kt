package app.ephone.defaultsms.store.zalroRen

import analytics.EventFlowSource
import app.zalroren.DismissFlashSmsFlow
import app.zalroren.DismissFlashSmsMapFlow
import app.zalroren.ShowFlashSmsFlow
import app.zalroren.ShowFlashSmsMapFlow
import app.zalroren.UserChangedFlashSmsFlow
import app.zalroren.FlashSmsEventFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

/**
 * The analytics of the flash SMS store: each filter of FlashSmsStore's events wrapped by its mapper,
 * built anew on every call (as DefaultSmsStatusFlows).
 */
object FlashSmsFlowProvider : EventFlowSource {
    override fun getEventFlow(): Flow<*> =
        GlobalContext.get().get<FlashSmsStore>().eventFlow.run {
            merge(
                FlashSmsEventFlow(UserChangedFlashSmsFlow(this)),
                ShowFlashSmsMapFlow(ShowFlashSmsFlow(this)),
                DismissFlashSmsMapFlow(DismissFlashSmsFlow(this)),
            )
        }
}
