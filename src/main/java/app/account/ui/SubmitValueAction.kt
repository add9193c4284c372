package app.account.ui

import o1.s1_2

class SubmitValueAction(
    val editableState: s1_2<String>,
    val onSubmitEdit: (String) -> Unit,
) : () -> Unit {
    /**
     * Reads the state when tapped, not when built, and passes it on even if empty.
     */
    override fun invoke() {
        val value = this.editableState.value;
        this.onSubmitEdit.invoke(value);
    }
}
