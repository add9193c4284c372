package wellerex

import pelvivio.ComposePagePresenter
import org.koin.core.definition.Definition

/**
 * ComposePagePresenter gets its single dependency resolved from the scope by type.
 */
val SmsRepositoryDefinition: Definition<ComposePagePresenter> = {
    ComposePagePresenter(get())
}
