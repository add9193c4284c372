/*
 * Declares two suspending airtime top-ups, one for the account itself and one for a given phone,
 * and both fail with RechargeError. The parameter orders differ: account comes first in
 * rechargeForUser, but amount comes first in recharge.
 */
package airtime.services

import app.ephone.features.services.airtime.domain.ports.out.RechargeAirtimeResult
import result.Result
import account.SignedInAccount as Account

interface RechargeGateway {
    suspend fun rechargeForUser(
        account: Account,
        amount: Double
    ): Result<RechargeError, RechargeAirtimeResult>

    /**
     * Like rechargeForUser, for another phone than the account's own.
     */
    suspend fun recharge(
        amount: Double,
        account: Account,
        phone: String,
    ): Result<RechargeError, RechargeAirtimeResult>
}
