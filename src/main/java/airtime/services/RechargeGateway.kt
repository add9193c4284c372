package airtime.services

import app.ephone.features.services.airtime.domain.ports.out.RechargeAirtimeResult
import result.Result
import account.Account2 as Account

interface RechargeGateway {
    suspend fun rechargeForUser(
        account: Account,
        amount: Double
    ): Result<RechargeError, RechargeAirtimeResult>

    /**
     * Unlike rechargeForUser, this fails with any Exception and succeeds with a nullable string.
     */
    suspend fun recharge(
        amount: Double,
        account: Account,
        phone: String,
    ): Result<Exception, String?>
}
