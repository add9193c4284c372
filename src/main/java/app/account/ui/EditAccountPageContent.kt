/*
 * Renders the editor for one field of one signed-in account, chosen by model.editableField.
 * Account data flows from the AccountStore state flow through AccountFlowCollector into two
 * remembered states, accountState and profileState, which the editors read. Each submit handler
 * except the profile picture's first writes the new value into profileState and then launches a
 * save in the page's coroutine scope, so the save sees the edited profile. The profile picture
 * path instead dispatches events to the EditAccountStore and advances right away.
 */
package app.account.ui

import account.SignedInAccount
import account.Profile
import account.controllers.EditAccountPageController
import account.editaccount.events.EditAccountStore
import account.editaccount.events.EditableField
import app.ui.LoadingIndicator
import navigation2.KoinHolder
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.editAccount.EditAccountEvents
import app.profile.model.BottomSheetViewModel
import app.redux.flow.observeState
import birthday.Birthday
import names.DisplayName
import optional.Empty
import optional.Loaded
import optional.Optional
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import optional.toOptional
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Reading value during composition subscribes the caller, so each editor recomposes when
 * profileState is replaced.
 */
fun readState(state: MutableState<Profile>): Profile = state.value

@Composable
fun EditAccountPage(model: EditUIModel, controller: EditAccountPageController) {
    // Both stores come from the same Koin instance; this throws IllegalStateException while
    // KoinHolder.application is still null.
    val accountScope = (KoinHolder.application
        ?: throw IllegalStateException("KoinApplication has not been started")).koin
    // remember keeps the lookup result, so get runs once while the page stays in composition.
    val accountStore = remember {
        accountScope.get<AccountStore>()
    }
    val editAccountScope = (KoinHolder.application
        ?: throw IllegalStateException("KoinApplication has not been started")).koin
    val editAccountStore = remember {
        editAccountScope.get<EditAccountStore>()
    }
    // Supplies bottomSheetExpanded for the profile picture editor.
    val editState = editAccountStore.observeState()

    // accountState starts as null and profileState as an empty Profile until the first emission
    // arrives.
    val accountState = remember { mutableStateOf<SignedInAccount?>(null) }
    val profileState = remember { mutableStateOf(Profile()) }

    // Saves launched here are cancelled when the page leaves composition.
    val scope = rememberCoroutineScope()

    // Follow the AccountStore and sync the particular account's profile into local UI state
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect starts once and keeps the model captured at first composition,
        // so a later accountId does not change which account is followed.
        accountStore.getStateFlow()
            .collect(AccountFlowCollector(model, accountState, profileState))
    }

    // Empty shows the spinner; any other Optional case renders nothing.
    when (val field: Optional<EditableField> = model.editableField) {
        is Empty -> {
            // Display loading while the editable field is not yet available
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) { LoadingIndicator() }
        }

        is Loaded -> {
            // Each editor takes its saving flag from model.isSaving; fields not listed here render
            // nothing.
            when (field.value) {
                EditableField.FULL_NAME -> {
                    // The current name is shown as its string form, or as an empty string when no
                    // name is loaded.
                    EditName(
                        currentName = (readState(profileState).name.valueOrNull()?.value?.toString() ?: ""),
                        isSaving = model.isSaving,
                        onNameSubmitted = {
                            @Suppress("NAME_SHADOWING")
                            val name = it?.value
                            profileState.value =
                                readState(profileState).copy(
                                    name = (name?.let { n -> DisplayName(n) }).toOptional()
                                )
                            scope.launch {
                                // Only the name save also receives accountStore.
                                SaveAccountAction(
                                    controller,
                                    profileState,
                                    accountState,
                                    accountStore
                                )()
                            }
                        },
                        onBackPressed = { controller.navigateBack() },
                    )
                }

                EditableField.GENDER -> {
                    // Gender saves go straight through saveAccountCoroutine, which advances on
                    // success and shows a toast on failure.
                    EditGender(
                        gender = readState(profileState).gender.valueOrNull(),
                        saving = model.isSaving,
                        onGenderSubmitted = {
                            @Suppress("NAME_SHADOWING")
                            val gender = it
                            profileState.value =
                                readState(profileState).copy(
                                    gender = gender.toOptional()
                                )
                            scope.launch { saveAccountCoroutine(controller, profileState, accountState) }
                        },
                        onBackPressed = { controller.navigateBack() }
                    )
                }

                EditableField.BIRTHDAY -> {
                    // Only the calendar date in the system default time zone is kept. For example,
                    // an instant of 2000-01-01T23:30Z in a UTC+2 zone shows as 2000-01-02.
                    val value: LocalDate? = readState(profileState).birthday.valueOrNull()?.value?.toLocalDateTime(
                        TimeZone.currentSystemDefault()
                    )?.let { ldt ->
                        LocalDate(ldt.year, ldt.monthNumber, ldt.dayOfMonth)
                    }
                    // A submitted birthday is wrapped in Birthday before it is stored, and
                    // SaveAccountSecondaryAction performs the save.
                    EditBirthday(
                        date = value,
                        loading = model.isSaving,
                        onBirthdaySubmitted = {
                            @Suppress("NAME_SHADOWING")
                            val birthday = it?.value
                            profileState.value =
                                readState(profileState).copy(
                                    birthday = (birthday?.let { b -> Birthday(b) }).toOptional()
                                )
                            scope.launch { SaveAccountSecondaryAction(
                                controller,
                                profileState,
                                accountState
                            )() }
                        },
                        onBackPressed = { controller.navigateBack() }
                    )
                }

                EditableField.PROFILE_PICTURE -> {
                    // The sheet's expanded state lives in EditAccountStore. onChangeState
                    // dispatches Expanded or Collapsed and always returns true.
                    val bottomSheetModel = BottomSheetViewModel(
                        onChangeState = { expanded ->
                            val event =
                                if (expanded) EditAccountEvents.BottomSheetEvents.Expanded else EditAccountEvents.BottomSheetEvents.Collapsed
                            editAccountStore.dispatch(event)
                            true
                        },
                        isShowing = editState.value.bottomSheetExpanded
                    )
                    // Read from accountState rather than profileState, so it shows the store's
                    // picture, not a local edit.
                    val profilePicture = accountState.value?.profile?.profilePictureURL?.valueOrNull()
                    // A null URL is sent as an empty string, together with the current account id,
                    // which may be null. onNextField runs right after the dispatch without waiting
                    // for any save.
                    EditProfilePicture(
                        bottomSheetViewModel = bottomSheetModel,
                        profile = profilePicture,
                        saving = model.isSaving,
                        onProfilePicChanged = {
                            val newURL = it ?: ""
                            editAccountStore.dispatch(
                                EditAccountEvents.ProfileImageEvents.ChangeRequested(
                                    accountState.value?.accountId,
                                    newURL
                                )
                            )
                            controller.onNextField()
                        },
                        onBackPressed = {
                            controller.navigateBack()
                        }
                    )
                }

                // An absent address shows as an empty string. Submission stores the new address
                // and then saves through SaveAccountCompletionAction.
                EditableField.ADDRESS -> {
                    EditAddress(
                        currentAddress = readState(profileState).address.valueOrNull() ?: "",
                        isSaving = model.isSaving,
                        onAddressSubmitted = { address ->
                            profileState.value = readState(profileState).copy(address = address.toOptional())
                            scope.launch { SaveAccountCompletionAction(controller, profileState, accountState)() }
                        },
                        onBackPressed = { controller.navigateBack() },
                    )
                }

                else -> {}
            }
        }

        else -> {}
    }
}
