/*
 * Builds the airtime page presenter for a Koin scope. invoke takes the airtime store and the SIM
 * subscription switcher store from the scope and passes both to the presenter's constructor by
 * name. One shared factory instance is kept in the companion object.
 */
package zenlalor

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.airtime.flow.BankBuyAirtimeStore
import presentation.BuyAirtimePagePresenter as AirtimeStateProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AirtimeStateFactory : (Scope, ParametersHolder) -> AirtimeStateProvider{

    override fun invoke(scope: Scope, params: ParametersHolder): AirtimeStateProvider{
        val handler = scope.get<BankBuyAirtimeStore>()
        val simSwitcherService = scope.get<SimSubscriptionSwitcherStore>()
        return AirtimeStateProvider(
            airtimeStore = handler,
            simSubscriptionSwitcherStore = simSwitcherService
        )
    }

    companion object {
        val instance = AirtimeStateFactory()
    }

}
