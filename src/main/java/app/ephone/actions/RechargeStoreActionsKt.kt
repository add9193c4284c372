/*
 * Defines the recharge_phone app action. It dispatches an open request for the given recipient to
 * the RechargeStore. It then waits for the first event that settles that request. It reports Done
 * when the recharge opened and Failed otherwise.
 */
package app.ephone.actions

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import app.action.AppAction
import app.action.BoxedContent as AppActionResult
import app.action.AppActionType
import app.analytics.recharge.RechargeStore
import result.Result
import com.jalvelio.ephone.recharge_phoneRechargeOpenRequestedActionParam
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.flow.onSubscription

val rechargeOpenRequestedAction = AppAction(
    "recharge_phone",
    "/action/recharge_phone",
    recharge_phoneRechargeOpenRequestedActionParam::class
) {
    val rechargeOpenRequested = RechargeEvent.RechargeOpenRequested(
        it.rechargeFor
    )
    val rechargeStore = GlobalContext.get().get<RechargeStore>()
    // waits for the first event that settles the open request, dispatched once it listens (the
    // store's events keep no past values)
    val rechargeOpened: Boolean = RechargeOpenedFlow(RechargeEventFlow(
        rechargeStore.eventFlow.onSubscription { rechargeStore.dispatch(rechargeOpenRequested) }
    )).first()

    // first() suspends until a settling event arrives, so the action gives no result while the
    // store sends none; false here means RechargeOpenFailed came first.
    if (rechargeOpened){
        Result.Success(AppActionResult.Done)
    }else{
        Result.Failure(AppActionType.Failed)

    }
}
