/*
 * Renders the account detail screen from an AccountDetailUIModel and shows a loading indicator
 * until the model reports it is initialized. Two remembered booleans control the logout and
 * deletion-request dialogs. The top bar and the deletion row set these flags, and the dialog
 * helpers are given the same state objects. User intents leave the screen only through the
 * AccountDetailController, which the top bar, the dialog helpers and each editable row's callback
 * receive.
 */
package app.account.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ephone.feature.account.presentation.ui.detail.AccountDetailUIModel
import app.ephone.feature.account.state.account.AccountStore

import app.profile.model.EditAccountProfileImageViewModel
import app.profile.model.ProfileEditor
import app.prinevik.LoadingIndicator
import i18n.localizedString
import app.constants.ResourceKeys.genderNames as genderLabelKeys

import org.koin.androidx.compose.get

@Composable
fun AccountDetailContent(
    model: AccountDetailUIModel,
    controller: AccountDetailController,
) {
    val viewModel = get<AccountStore>()
    // Remembered so the flag survives recomposition. It starts false, so the logout dialog is
    // hidden at first and is opened from the top bar.
    val isLogoutVisible = remember { mutableStateOf(false) }
    // Apart from the deletion dialog itself, only the deletion row's button below is handed this
    // state.
    val isDeleteVisible = remember { mutableStateOf(false) }

    when {
        // While the model is uninitialized, the whole screen is a centered spinner with no top
        // bar, so back and logout are unreachable.
        !model.initialized -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LoadingIndicator()
            }
        }

        else -> Scaffold(
            topBar = {
                TopAppBar(
                    backgroundColor = Color.White,
                    contentColor = MaterialTheme.colors.onSurface,
                    elevation = 0.dp,
                ) {
                    // Receives the logout flag, so the top bar's trailing icon opens the logout
                    // dialog.
                    TopBarContent(isLogoutVisible, controller)
                }
            },
            content = { values ->
                AnimatedVisibility(
                    visible = isLogoutVisible.value,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // The helper is built from the shared flag and the controller, and its result
                    // is invoked at once. It is composed only while the flag is true or the
                    // fade-out is still running.
                    LogoutDialogVisibility(isLogoutVisible, controller)()
                }
                AnimatedVisibility(
                    visible = isDeleteVisible.value,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // Same pattern for the deletion dialog, driven by isDeleteVisible.
                    DeletionRequestVisibility(isDeleteVisible, controller)()
                }

                val columnModifier = Modifier
                    .padding(values)
                    .verticalScroll(rememberScrollState())

                Column(
                    modifier = columnModifier,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(16.dp))

                    ProfileEditor(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        model = EditAccountProfileImageViewModel(
                            url = model.profilePicture,
                            onClick = EditProfilePicture(controller)
                        )
                    )

                    Spacer(Modifier.height(16.dp))

                    Divider()

                    Spacer(Modifier.height(16.dp))

                    // A null name shows the localized not-set text instead of a blank.
                    DetailRow(
                        title = localizedString("app.account.full_name"),
                        value = model.name ?: localizedString("app.account.field_not_set"),
                        onClick = EditFullName(controller),
                    )
                    // Passing null for onClick makes DetailRow omit the edit icon, so the phone
                    // number is read-only.
                    DetailRow(
                        title = localizedString("app.phone_number"),
                        value = model.phone,
                        onClick = null,
                    )
                    // The birthday is shown through its own toString, so its format depends on the
                    // model's type. A null birthday falls back to the not-set text.
                    DetailRow(
                        title = localizedString("app.account.birthday"),
                        value = model.birthday?.toString() ?: localizedString("app.account.field_not_set"),
                        onClick = EditBirthday(controller),
                    )
                    // The gender's name is a key into genderLabelKeys, and the chosen key is then
                    // localized. A null gender and a name missing from the map both fall back to
                    // the not-set key.
                    DetailRow(
                        title = localizedString("app.account.gender"),
                        value = localizedString(genderLabelKeys[model.gender?.name] ?: "app.account.field_not_set"),
                        onClick = EditGender(controller),
                    )
                    DetailRow(
                        title = localizedString("app.account.address"),
                        value = model.address ?: localizedString("app.account.field_not_set"),
                        onClick = EditAddress(controller),
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(fraction = 0.75f),
                        ) {
                            Text(
                                text = localizedString("app.account.deletion_request"),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Spacer(Modifier.height(4.dp))
                            Text(
                                text = localizedString("app.account.deletion_request.body"),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                            )
                        }

                        // The weighted spacer takes whatever width the 75% text column leaves,
                        // which pushes the button to the row's trailing edge.
                        Spacer(Modifier.weight(1f))

                        // The callback is remembered per isDeleteVisible object, so recomposition
                        // reuses it. It is built from the deletion flag that drives the dialog
                        // above.
                        TextButton(
                            onClick = remember(isDeleteVisible) { ShowLogoutDialog(isDeleteVisible) },
                            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.error),
                            content = AccountActionComposables.deletionTextButton,
                        )
                    }
                }
            }
        )
    }
}

/**
 * Shows a bold title over a value, with an edit icon only when onClick is non-null. The row uses
 * the default start arrangement, so the icon follows the text column directly rather than sitting
 * at the edge.
 */
@Composable
fun DetailRow(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = value,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        }
        if (onClick != null) {
            IconButton(
                onClick = onClick,
            ) {
                AccountActionComposables.editIcon()
            }
        }
    }
}
