/*
 * Koin definition building PhoneLoginPresenter, its three arguments resolved by type.
 */
package di2

import org.koin.core.definition.Definition
import wa.PhoneLoginPresenter

val PhoneLoginDefinition: Definition<PhoneLoginPresenter> = {
    PhoneLoginPresenter(
        get(),
        get(),
        get(),
    )
}
