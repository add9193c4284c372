/*
 * Turns one airtime history API record into its domain entry by checking the record's concrete
 * subtype and handing it to the matching injected mapper. The `when` has no `else`, so as an
 * expression it only compiles while these four branches cover every subtype the compiler knows for
 * `AirtimeHistoryAPIModel`.
 */
package app.caltafen

import airtime2.AirtimeEntry
import airtime2.AirtimeRecharge
import airtime2.BalanceTransfer
import airtime2.PromoReward
import app.ephone.features.services.airtime.infrastructure.models.apiModels.AirtimeHistoryAPIModel
import app.ephone.features.services.airtime.infrastructure.models.apiModels.AirtimeRechargeAPIModel
import app.ephone.features.services.airtime.infrastructure.models.apiModels.BalanceTransferAPIModel
import app.ephone.features.services.airtime.infrastructure.models.apiModels.PromoRewardAPIModel
import app.ephone.features.services.airtime.infrastructure.models.apiModels.RefillOrderAPIModel
import app.data.OneWayMapper

class AirtimeHistoryMapper(
    private val airtimeRechargeAPIMapper: OneWayMapper<AirtimeRechargeAPIModel, AirtimeRecharge>,
    private val balanceTransferAPIMapper: OneWayMapper<BalanceTransferAPIModel, BalanceTransfer>,
    private val promoRewardAPIMapper: OneWayMapper<PromoRewardAPIModel, PromoReward>,
    private val refillOrderAPIMapper: RefillOrderMapper,
): OneWayMapper<AirtimeHistoryAPIModel, AirtimeEntry> {
    override suspend fun map(model: AirtimeHistoryAPIModel): AirtimeEntry {
        // A new API subtype will stop this `when` from compiling until a branch and a mapper are
        // added here.
        return when(model) {
            is AirtimeRechargeAPIModel -> airtimeRechargeAPIMapper.map(model)
            is PromoRewardAPIModel -> promoRewardAPIMapper.map(model)
            is RefillOrderAPIModel -> refillOrderAPIMapper.toRefillOrder(model)
            is BalanceTransferAPIModel -> balanceTransferAPIMapper.map(model)
        }
    }
}
