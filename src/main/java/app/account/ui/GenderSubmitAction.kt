/*
 * Builds a submit callback that reports a missing gender as an error or passes the chosen gender
 * on.
 */
package app.account.ui

import account.Gender
import androidx.compose.runtime.MutableState
import app.ui.formatTemplate

fun GenderSubmitAction(
    gender: MutableState<Gender?>,
    errorMessage: MutableState<String?>,
    onValid: (Gender) -> Unit
): () -> Unit = {
    if (gender.value == null) {
        // On null, only the error is set and onValid is skipped; a non-null value does not clear
        // an earlier error.
        errorMessage.value =
            "app.account.gender_is_required".formatTemplate(emptyMap())
    }
    gender.value?.let(onValid)
}
