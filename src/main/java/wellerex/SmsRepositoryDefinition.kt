package wellerex

import pelvivio.PelviVioPagePresenter
import org.koin.core.definition.Definition

/**
 * PelviVioPagePresenter gets its single dependency resolved from the scope by type.
 */
val SmsRepositoryDefinition: Definition<PelviVioPagePresenter> = {
    PelviVioPagePresenter(get())
}
