package di2

import account.controllers.AccountDetailPageControllerImpl
import app.ephone.feature.account.state.account.AccountStateHolder
import account.editaccount.events.EditAccountStore
import org.koin.core.definition.Definition

/**
 * Both stores are singletons, so this controller shares their state with every other consumer.
 */
val AccountViewStateDefinition: Definition<AccountDetailPageControllerImpl> = {
    val store = get<AccountStateHolder>()
    val editAccountStore = get<EditAccountStore>()
    AccountDetailPageControllerImpl(store, editAccountStore)
}
