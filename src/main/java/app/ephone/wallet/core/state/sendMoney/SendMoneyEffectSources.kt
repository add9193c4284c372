package app.ephone.wallet.core.state.sendMoney

import effects.EffectSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext
import sendmoney.SendMoneyEffectFlow0
import sendmoney.SendMoneyEffectFlow1
import sendmoney.SendMoneyEffectFlow2
import sendmoney.SendMoneyEffectFlow3
import sendmoney.SendMoneyEffectFlow4
import sendmoney.SendMoneyEffectFlow5
import sendmoney.SendMoneyEffectFlow6
import sendmoney.SendMoneyEffectFlow7
import sendmoney.SendMoneyEffectFlow8
import sendmoney.SendMoneyEventFilter0
import sendmoney.SendMoneyEventFilter1
import sendmoney.SendMoneyEventFilter2
import sendmoney.SendMoneyEventFilter3
import sendmoney.SendMoneyEventFilter4
import sendmoney.SendMoneyEventFilter5
import sendmoney.SendMoneyEventFilter6
import sendmoney.SendMoneyEventFilter7
import sendmoney.SendMoneyEventFilter8
import sendmoney.flow2.SendMoneyStore

object SendMoneyEffectSources : EffectSource {

    override fun effects(): Flow<Any?> {
        // Resolved from Koin's global context on each call; throws if Koin is not started or no
        // SendMoneyStore is defined.
        val events: Flow<WalletSendMoneyEvents> = GlobalContext.get().get<SendMoneyStore>().events()
        // Each filter collects events on its own and feeds the effect flow with the same index.
        // merge interleaves their emissions, ends only when all nine end, and a failure in one
        // cancels the rest.
        return merge(
            SendMoneyEffectFlow0(SendMoneyEventFilter0(events)),
            SendMoneyEffectFlow1(SendMoneyEventFilter1(events)),
            SendMoneyEffectFlow2(SendMoneyEventFilter2(events)),
            SendMoneyEffectFlow3(SendMoneyEventFilter3(events)),
            SendMoneyEffectFlow4(SendMoneyEventFilter4(events)),
            SendMoneyEffectFlow5(SendMoneyEventFilter5(events)),
            SendMoneyEffectFlow6(SendMoneyEventFilter6(events)),
            SendMoneyEffectFlow7(SendMoneyEventFilter7(events)),
            SendMoneyEffectFlow8(SendMoneyEventFilter8(events)),
        )
    }
}
