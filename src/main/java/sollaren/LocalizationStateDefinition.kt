/*
 * Builds LocalizationEffect with its one constructor dependency resolved from Koin.
 */
package sollaren

import app.ephone.libs.localization.state.LocalizationEffect
import org.koin.core.definition.Definition

internal val LocalizationStateDefinition: Definition<LocalizationEffect> =  {
    LocalizationEffect(this.get())
}
