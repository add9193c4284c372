/*
 * Collects the nine core actions and seven app-specific actions into one list of AppAction when
 * the object is first accessed, keeping the order in which they are listed.
 */
package app.ephone.actions

import app.action.AppAction
import coreactions.eighthCoreAction
import coreactions.fifthCoreAction
import coreactions.firstCoreAction
import coreactions.fourthCoreAction
import coreactions.ninthCoreAction
import coreactions.secondCoreAction
import coreactions.seventhCoreAction
import coreactions.sixthCoreAction
import coreactions.thirdCoreAction

object ActionRegistry {
    val actions: List<AppAction<*>>

    init {
        // Each app-specific action is wrapped in a one-element list and spread with *, which adds
        // exactly that one action. The result is a flat list of sixteen entries. Reading
        // AccountActions, TransferBalanceActions or BankActions here runs their init blocks, so
        // their actions are built at this point.
        actions = listOf(
            firstCoreAction,
            secondCoreAction,
            thirdCoreAction,
            fourthCoreAction,
            fifthCoreAction,
            sixthCoreAction,
            seventhCoreAction,
            eighthCoreAction,
            ninthCoreAction,
            *listOf(AccountActions.accountRemovedAction).toTypedArray(),
            *listOf(rechargeOpenRequestedAction).toTypedArray(),
            *listOf(requestedAction).toTypedArray(),
            *listOf(MakeCallActionProcessor.requestedAction).toTypedArray(),
            *listOf(TransferBalanceActions.transferBalanceAction).toTypedArray(),
            *listOf(BankActions.performActionRequestedAction).toTypedArray(),
            *listOf(WalletActionStoreProcessor.performActionFlow).toTypedArray()
        )
    }
}
