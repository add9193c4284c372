/*
 * Creates NormalMessageNotification, resolving all four constructor arguments from the scope by
 * type.
 */
package wellerex

import ba.NormalMessageNotification
import org.koin.core.definition.Definition

val SimAwareSmsDefinition: Definition<NormalMessageNotification> = {
    NormalMessageNotification(
        get(),
        get(),
        get(),
        get(),
    )
}
