package airtime.services

import result.Result
import account.Account2 as Account

interface RechargeAction {
    /**
     * This has the same result shape as RechargeGateway.recharge: any Exception, or a nullable
     * string.
     */
    suspend fun perform(
        amount: Double,
        account: Account,
        phone: String
    ): Result<Exception, String?>
}
