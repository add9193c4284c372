package app.caltafen

import airtime2.AirtimeRecharge
import app.topup.amount.EthioTelePhoneNumber
import app.topup.amount.RechargeAmount
import app.ephone.core.valueObjects.Id
import app.ephone.features.services.airtime.infrastructure.models.apiModels.AirtimeRechargeAPIModel
import com.google.android.gms.common.api.internal.u2_2
import kotlinx.datetime.Instant
import app.data.OneWayMapper

class AirtimeRechargeMapper: OneWayMapper<AirtimeRechargeAPIModel, AirtimeRecharge> {
    override suspend fun map(model: AirtimeRechargeAPIModel): AirtimeRecharge {
        val id = Id.fromString(model.id)
        val userId = Id.fromString(model.userId)
        // Phone number and amount go through their validators. Each result must cast to its value
        // type; anything else throws, and no AirtimeRecharge is built.
        val phoneNumber = (u2_2.Z(EthioTelePhoneNumber.parse(model.phoneNumber)) as EthioTelePhoneNumber).value
        val rechargedAmount = (u2_2.Z(RechargeAmount.validateAmount(model.amount)) as RechargeAmount).value
        // Epoch milliseconds, so 1500 means 1.5 seconds after the epoch.
        val rechargeOn = Instant.fromEpochMilliseconds(model.rechargeOnMillis)

        return AirtimeRecharge(
            id = id,
            userId = userId,
            phoneNumber = phoneNumber,
            rechargedAmount = rechargedAmount,
            rechargeOn = rechargeOn
        )
    }
}
