/*
 * An icon button drawn with GenderScreenComposables.genderIcon whose click runs a SetFlagAction
 * built on the given editing flag.
 */
package app.account.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun DismissButtonContent(isEditingState: MutableState<Boolean>) {
    // Clicking hands the editing flag to SetFlagAction.
    IconButton(
        onClick = SetFlagAction(isEditingState),
        content = GenderScreenComposables.genderIcon
    )
}
