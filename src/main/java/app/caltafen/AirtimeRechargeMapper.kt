/*
 * Builds a domain airtime recharge from its API model by parsing the ids, the phone number and the
 * amount into value objects and converting the millisecond timestamp to an `Instant`.
 */
package app.caltafen

import airtime2.AirtimeRecharge
import app.topup.amount.EthioTelePhoneNumber
import app.topup.amount.RechargeAmount
import app.ephone.core.valueObjects.Id
import app.ephone.features.services.airtime.infrastructure.models.apiModels.AirtimeRechargeAPIModel
import kotlinx.datetime.Instant
import app.data.OneWayMapper

class AirtimeRechargeMapper: OneWayMapper<AirtimeRechargeAPIModel, AirtimeRecharge> {
    override suspend fun map(model: AirtimeRechargeAPIModel): AirtimeRecharge {
        val id = Id.fromString(model.id)
        val userId = Id.fromString(model.userId)
        // When `getOrNull` gives null, the cast to a non-null type throws, so one unparsable phone
        // number aborts this whole mapping.
        val phoneNumber = ((EthioTelePhoneNumber.parse(model.phoneNumber)).getOrNull() as EthioTelePhoneNumber)
        // Same rule for the amount: a value that `validateAmount` rejects ends in an exception
        // here, not in a partial record.
        val rechargedAmount = ((RechargeAmount.validateAmount(model.amount)).getOrNull() as RechargeAmount)
        // `rechargeOnMillis` is read as milliseconds since the Unix epoch.
        val rechargeOn = Instant.fromEpochMilliseconds(model.rechargeOnMillis)

        return AirtimeRecharge(
            id = id,
            userId = userId,
            phoneNumber = phoneNumber,
            amount = rechargedAmount,
            rechargedOn = rechargeOn
        )
    }
}
