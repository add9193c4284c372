package app.torrevik

import app.accessibility.permission.AccessibilityPermissionScreen
import app.banking.addcontact.AddContactScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.features.telecom.renmelix.presentation.composables.CallMeBackReceivedDialog
import al.BalanceTransferRequestHost
import app.renmelix.ui.CallMeBackScreen
import selector.ContactPhoneDiscriminatorView
import da.DefaultSmsStatusScreen
import navigation2.NavHostComponent
import onboarding.OnboardingPager
import org.koin.androidx.compose.get
import permissions.RequestPermissionAlertSheet
import rewards.rewardDialog
import routes.HomePageRoute
import ussd.ui.UssdRunnerScreen

@Composable
fun MainScreenContent(
    accessibilityState: AccessibilityStore,
    flagState: State<Boolean>
) {
    // Until onboarding completes, only the pager is composed. None of the navigation, dialogs or
    // hosts below exist yet.
    if (!flagState.value) {
        // Onboarding not completed: mark it as visible and show the pager
        LaunchedEffect(Unit, SetFlagTrueEffect())
        OnboardingPager(pages = get())
        return
    }

    // Onboarding completed: mark it as hidden and show the main navigation
    LaunchedEffect(Unit, SetFlagFalseEffect())
    NavHostComponent(HomePageRoute.route)

    // Add Dialog(s)
    CallMeBackReceivedDialog.Stateful()
    // These are composed only after onboarding and always after the nav host.
    CallMeBackScreen.Screen()
    // AccessibilityRationale.RationaleContent(): the other version of the dialog that AccessibilityPermissionScreen
    // below draws (build-excludes.txt), so it is not drawn twice.
    rewardDialog()
    DefaultSmsStatusScreen.Content()
    RequestPermissionAlertSheet.Content()
    AddContactScreen.Content()
    ContactPhoneDiscriminatorView.Content()
    AccessibilityPermissionScreen(accessibilityState)

    // UssdRunner
    UssdRunnerScreen()

    // BalanceTransfer Request Host
    BalanceTransferRequestHost.Content()
}
