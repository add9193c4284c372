/*
 * Assembles an AirtimeHistoryMapper from four other mappers, each resolved from the Koin scope by
 * type: recharge, balance transfer, promo reward and refill order.
 */
package app.airtime.di

import app.caltafen.AirtimeHistoryMapper
import app.caltafen.AirtimeRechargeMapper
import app.caltafen.BalanceTransferMapper
import app.caltafen.PromoRewardMapper
import app.caltafen.RefillOrderMapper
import org.koin.core.scope.Scope

/**
 * All four mapper types must be resolvable from this scope, or the lookup fails before the history
 * mapper is built.
 */
internal val AirtimeDataSourcesFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AirtimeHistoryMapper> = {
    scope, parameters ->
    AirtimeHistoryMapper(
        airtimeRechargeAPIMapper =
            scope.get<AirtimeRechargeMapper>(),
        balanceTransferAPIMapper =
            scope.get<BalanceTransferMapper>(),
        promoRewardAPIMapper =
            scope.get<PromoRewardMapper>(),
        refillOrderAPIMapper =
            scope.get<RefillOrderMapper>(),
    )
}
