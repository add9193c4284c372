package vi

import services.store.OnEventContinuation

interface SelectionStore {
    /**
     * The result is optional, so callers must handle having no stored selection.
     */
    suspend fun getSelected() : nn.Optional<Set<String>>
    fun observe(value: Set<String>, onEvent : OnEventContinuation) : Unit
}
