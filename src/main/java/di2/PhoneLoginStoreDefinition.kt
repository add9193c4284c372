package di2

import app.ephone.feature.account.state.phoneLogin.PhoneLoginStore
import app.ephone.feature.account.state.phoneLogin.PhoneLoginStoreEffects
import org.koin.core.definition.Definition

/**
 * The phone login store with its effects: context, the activity tracker, the account store and
 * the remote port, each taken from the container.
 */
val PhoneLoginStoreDefinition: Definition<PhoneLoginStore> = {
    PhoneLoginStore(PhoneLoginStoreEffects(get(), get(), get(), get()))
}
