/*
 * Writes the thread list editor's selection back to its category. It needs a loaded editor state
 * and a matching category in state. It then calls translate on the IO dispatcher and emits Updated
 * only on success.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import optional.toOptional
import optional.Loaded
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sms.flow.SmsState

class ThreadListUpdateEffect(
    private val state: SmsState,
    private val effects: SmsEventHandler,
    private val onEvent: (SmsEvents) -> Unit,
) {
    suspend operator fun invoke() {
        // Returns without doing anything while the editor state is anything but Loaded.
        val editorState = state.categoriesState.threadsListEditorState as? Loaded ?: return
        val editor = editorState.value
        // The edited category is wrapped in an option; nothing happens when it is missing
        val categoryOption = state.categoriesState.categories.find { it.id == editor.categoryId }.toOptional()
        val category = (categoryOption as? Loaded)?.value ?: return

        val result = withContext(Dispatchers.IO) {
            effects.smsCategoryRepository.translate(
                name = category.name,
                id = category.id,
                values = editor.selectedThreads.toList(),
            )
        }
        // A failed result is ignored and no event is sent.
        if (result is Result.Success) {
            onEvent(SmsEvents.CategoryEvents.ThreadListEditorEvents.Updated(result.value))
        }
    }
}
