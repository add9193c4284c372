/*
 * Koin definition that wraps the container's EditAccountEffectHandler in a new EditAccountStore.
 */
package di2

import app.ephone.feature.account.state.editAccount.EditAccountEffectHandler
import account.editaccount.events.EditAccountStore
import org.koin.core.definition.Definition

val EditAccountStateDefinition: Definition<EditAccountStore> = {
    val effectHandler = get<EditAccountEffectHandler>()
    EditAccountStore(effectHandler)
}
