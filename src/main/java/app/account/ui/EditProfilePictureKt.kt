/*
 * Lets the user change a profile picture through a bottom sheet menu with camera, gallery and
 * remove choices. The picture value is remembered state. The launched effect resets it from the
 * profile argument, and the picker result, the remove choice and the content screen can each
 * overwrite it. The camera and gallery choices close the sheet, build a square, cropped picker
 * intent and start it through one shared result launcher.
 */
package app.account.ui

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.profile.model.BottomSheetViewModel
import app.profile.model.ProfileImageEditMenuViewModel
import app.profile.model.ShowBottomSheet
import contact.PhoneContact
import imagepicker.ImagePickerBuilder
import media.source.MediaSource
import app.prinevik.MyBottomSheetLayout

@Composable
fun EditProfilePicture(
    bottomSheetViewModel: BottomSheetViewModel,
    profile: String?,
    saving: Boolean,
    onProfilePicChanged: (String) -> Unit,
    onBackPressed: () -> Unit
) {
    // Remembered once, so a later profile argument reaches it only through the effect below.
    val valueState = remember {
        mutableStateOf(profile)
    }
    var value by valueState
    // Starts null and nothing here sets it; it is only passed on as nameError.
    val messageState = remember { mutableStateOf<String?>(null) }

    // Keeps the shown picture in sync with the incoming profile value
    LaunchedEffect(profile) {
        EditProfilePictureEffect(profile, { value = it })
    }

    // Handles results from both picker choices. A result without data, or whose URI fails
    // PhoneContact.parse, leaves the value unchanged.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.data?.let { uri ->
            PhoneContact.parse(uri.toString()).onSuccess { result ->
                value = result.value
            }
        }
    }
    // Throws ClassCastException if this composable is hosted in a context that is not an Activity.
    val context = LocalContext.current as Activity
    // The remove choice is offered only when the incoming profile is non-blank. Choosing it sets
    // the value to an empty string and closes the sheet.
    val viewModel =
        ProfileImageEditMenuViewModel(
            showRemoveImage = !profile.isNullOrBlank(),
            onRemoveImage = {
                value = ""
                bottomSheetViewModel.onChangeState(false)
            },
            onEditFromCamera = {
                bottomSheetViewModel.onChangeState(false)
                val intent = ImagePickerBuilder(context).apply {
                    // Aspect 1.0 by 1.0 with crop enabled asks for a square, cropped camera image.
                    source = MediaSource.CAMERA
                    aspectX = 1.0f
                    aspectY = 1.0f
                    crop = true
                }.build()
                launcher.launch(intent)
            },
            onEditFromGallery = {
                bottomSheetViewModel.onChangeState(false)
                val intent = ImagePickerBuilder(context).apply {
                    // Same square crop settings as the camera path; only the source differs.
                    source = MediaSource.GALLERY
                    aspectX = 1.0f
                    aspectY = 1.0f
                    crop = true
                }.build()
                launcher.launch(intent)
            },
        )

    // Sheet visibility and its state callback both come from bottomSheetViewModel, which each menu
    // action also uses to close the sheet.
    MyBottomSheetLayout(
        visible = bottomSheetViewModel.isShowing,
        onStateChange = bottomSheetViewModel.onChangeState,
        sheetContent = {
            ShowBottomSheet(viewModel)
        },
        content = {
            Scaffold(topBar = { TopAppBarHost(onBackPressed) }) {
                // The content gets valueState itself, so its edits change the shown picture
                // directly; onProfilePicChanged is passed on as onNameChanged.
                ProfilePictureContent(
                    paddingValues = it,
                    onNameChanged = onProfilePicChanged,
                    name = valueState,
                    avatar = bottomSheetViewModel,
                    nameError = messageState,
                    saving = saving
                )
            }
        },
    )
}
