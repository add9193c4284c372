/*
 * Lays out the profile-picture step: a bold heading, a centered ProfileEditor, an animated name
 * error and a save button. The caller owns name, nameError and saving, and this composable only
 * reads them. The button sends the current name to onNameChanged, or an empty string when the name
 * is null.
 */
package app.account.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.model.BottomSheetViewModel
import app.profile.model.EditAccountProfileImageViewModel
import app.profile.model.ProfileEditor
import app.ui.getLocalizedString

@Composable
fun ProfilePictureContent(
    paddingValues: PaddingValues,
    onNameChanged: (String) -> Unit,
    name: MutableState<String?>,
    avatar: BottomSheetViewModel,
    nameError: MutableState<String?>,
    saving: Boolean
) {
    Column(Modifier.padding(paddingValues)) {
        Text(
            getLocalizedString("app.account.set_profile_picture"),
            Modifier.padding(16.dp),
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(16.dp))
        // Nothing is remembered here, so a new EditAccountProfileImageViewModel is built on each
        // recomposition. It is built from the current name.value and an action that wraps the
        // avatar bottom-sheet model.
        ProfileEditor(
            Modifier.align(Alignment.CenterHorizontally),
            EditAccountProfileImageViewModel(
                name.value,
                SetTrueAction(avatar)
            )
        )
        Spacer(Modifier.height(16.dp))
        // This text shows only while the caller has put a message in nameError.
        AnimatedVisibility(nameError.value != null) {
            Text(nameError.value ?: "")
        }
        Spacer(Modifier.height(16.dp))
        // The button is disabled while saving, so a second submit cannot start before the first
        // one finishes.
        Button(
            onClick = { onNameChanged(name.value ?: "") },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            enabled = !saving,
        ) {
            // The saving flag switches the button content to the loading indicator and blocks
            // clicks.
            ProfilePictureSaveButtonContent(saving)
        }
    }
}
