package wellerex

import drataVik.ComposeStoreEventProcessor
import org.koin.core.definition.Definition

/**
 * ComposeStoreEventProcessor takes four dependencies, each resolved from the scope by type.
 */
val ConversationRepositoryDefinition: Definition<ComposeStoreEventProcessor> = {
    ComposeStoreEventProcessor(
        get(),
        get(),
        get(),
        get()
    )
}
