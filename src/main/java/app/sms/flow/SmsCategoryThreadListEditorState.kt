/*
 * Selected thread keys, category id and an update-in-progress flag.
 */
package app.sms.flow

data class SmsCategoryThreadListEditorState(
    val selectedThreads: Set<String>,
    val categoryId: String,
    val isUpdating: Boolean,
)
