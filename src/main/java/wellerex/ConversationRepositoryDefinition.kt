package wellerex

import drataVik.PelviVioStoreEventProcessor
import org.koin.core.definition.Definition

/**
 * PelviVioStoreEventProcessor takes four dependencies, each resolved from the scope by type.
 */
val ConversationRepositoryDefinition: Definition<PelviVioStoreEventProcessor> = {
    PelviVioStoreEventProcessor(
        get(),
        get(),
        get(),
        get()
    )
}
