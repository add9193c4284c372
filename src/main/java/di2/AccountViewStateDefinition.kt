/*
 * Koin definition that builds the edit-account page controller over the AccountStore and
 * EditAccountStore, both resolved from the container as shared instances.
 */
package di2

import account.controllers.EditAccountPageController
import account.controllers.EditAccountPageControllerImpl
import app.ephone.feature.account.state.account.AccountStore
import account.editaccount.events.EditAccountStore
import org.koin.core.definition.Definition

val AccountViewStateDefinition: Definition<EditAccountPageController> = {
    val store = get<AccountStore>()
    val editAccountStore = get<EditAccountStore>()
    EditAccountPageControllerImpl(store, editAccountStore)
}
