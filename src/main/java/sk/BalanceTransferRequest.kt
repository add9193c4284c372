/*
 * Record of one balance transfer attempt: where it started, target number, amount and Result
 * outcome.
 */
package sk

import app.ephone.core.valueObjects.Id
import result.Result

data class BalanceTransferRequest(
    val id: Id,
    val initiatedOn: Long,
    val source: UssdStep,
    val forNumber: String,
    val amount: Float,
    val operatorId: String?,
    val result: Result<TransferFailure, UssdResult>
)
