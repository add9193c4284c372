package di2

import app.ephone.feature.account.state.editAccount.EditAccountEffectHandler
import org.koin.core.definition.Definition

/**
 * The edit-account effects over the account store and the remote port from the container.
 */
val EditAccountEffectHandlerDefinition: Definition<EditAccountEffectHandler> = {
    EditAccountEffectHandler(get(), get())
}
