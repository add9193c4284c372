/*
 * Builds the app's root composable. It resolves the onboarding, accessibility and SMS stores from
 * Koin and turns the onboarding state into a completed flag. It starts the first data loads once,
 * then draws a themed full-screen surface that passes the flag on to MainScreenWrapper.
 */
package app.torrevik

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.services.application.ServiceManagerEvents
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import com.jalvelio.ephone.modules.onBoarding.application.OnboardingStore
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import app.data.state.LoadEvent
import org.koin.androidx.compose.get
import services.store.ServiceManagerStore
import storestate.observeMapped
import app.theme.AppTheme

@Composable
fun MainContent(
    mainActivity: MainActivity, smsStore: SmsStore = get()
) {
    val state = get<OnboardingStore>()

    val accessibilityState = get<AccessibilityStore>()

    // StateSelector maps the onboarding state to its completed field, so flagState turns true once
    // onboarding has finished.
    val flagState = observeMapped(state, StateSelector.instance)


    // Keyed on Unit, these loads run once when this composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        mainActivity.flow.emit(true)
        smsStore.dispatch(SmsEvents.ThreadEvents.DataLoadEvents(LoadEvent.ObserveRequested()))
        smsStore.dispatch(SmsEvents.CategoryEvents.LoadCategoriesEvents.Requested)

        ServiceManagerStore.dispatch(ServiceManagerEvents.LoadEvents.Requested)
    }

     AppTheme() {

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background,
            content = { MainScreenWrapper(accessibilityState, flagState) },
        )
    }
}
