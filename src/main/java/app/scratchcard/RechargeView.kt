/*
 * Shows the airtime recharge dialog and keeps it in step with a RechargeStore. Content watches the
 * store's state and its one-shot events, and turns completion or failure events into toasts. While
 * the state is open, it shows either a success dialog or the PIN entry dialog. The operator
 * configuration for the SIM switcher's current subscription decides whether recharging and camera
 * scanning go ahead, and every user action goes back to the store as a RechargeEvent.
 * RechargeContent lays out the PIN field, an optional camera preview and the recharge button, then
 * requests focus on the field shortly after it enters composition.
 */
package app.scratchcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.analytics.recharge.RechargeStore
import optional.Empty
import optional.Loaded
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import recharge.airtime.RechargeError
import recharge.airtime.RechargeOutcome
import app.ephone.sim_management.core.state.SimSwitcherStore
import app.redux.flow.DisposableEntityEffect
import app.redux.flow.observeState
import app.ui.common.DoToastEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.RemoteAnimation
import app.ui.common.ModalDialog
import state.rememberInputState
import app.ui.LocalLocalizer
import app.sim.switcher.SimSubscriptionSwitcherView
import app.airtime.ui.ExternalViews
import org.koin.androidx.compose.get
import com.jalvelio.ephone.R
import kotlinx.coroutines.delay

object RechargeView {
    @Composable
    fun Content() {
        // Resolved from Koin on each composition; observeState exposes the store as Compose state,
        // so any state change recomposes this function.
        val store = get<RechargeStore>()
        val state by store.observeState()

        // Each event becomes an optional message; events other than completion or failure yield
        // null, and no toast is shown for them.
        store.DisposableEntityEffect { event ->
            val message = when (event) {
                is RechargeEvent.RechargeCompleted -> {
                    when (val result = event.result) {
                        is RechargeOutcome.Response -> result.text
                        // An IdleOutcome carried by a completion has no operator text, so a fixed
                        // message is shown.
                        RechargeOutcome.IdleOutcome -> "Unknown Response"
                    }
                }

                is RechargeEvent.RechargeFailed -> {
                    when (val failure = event.failure) {
                        is RechargeError.USSDFailure -> failure.value.describe()
                        RechargeError.RechargeForOtherNotSupported -> "Recharge for others is not supported by operator!"
                        is RechargeError.RechargeConfigFailure -> failure.value.localizedMessage()
                        else -> failure.describe()
                    }
                }
                else -> null
            }
            message?.let {
                // Under 20 characters gives a short toast: a 19-character reply is short, while
                // the 49-character "Recharge for others is not supported by operator!" gets the
                // long one.
                val isShortToast = it.length < 20
                // The toast is launched on the main dispatcher from the event callback rather than
                // from the composition.
                GlobalScope.launch(Dispatchers.Main) { DoToastEffect(it, isShortToast) }
            }
        }
        val simSwitcherStore = get<SimSwitcherStore>()
        // Nothing is drawn while the recharge is closed, and the SIM switcher state is only
        // observed while it is open.
        if (state.isOpened) {
            val simState by simSwitcherStore.observeState()
            // Recharge configuration of the operator behind the currently selected subscription
            val selectedOperator = remember(state, simState.selectedSubscription) {
                derivedStateOf {
                    val currentSubscription = simSwitcherStore.getCurrentSubscription()
                    // With no subscription loaded, the lookup key is empty; whenever the map has
                    // no entry for the key, the result is null, which the fields below treat as an
                    // unsupported operator.
                    val operatorId = when (currentSubscription) {
                        is Loaded -> currentSubscription.value.operatorId
                        is Empty -> ""
                    }
                    state.rechargeConfigurations[operatorId]
                }
            }
            // The success dialog appears only for a present Response result; an absent result or
            // an IdleOutcome keeps the input dialog on screen.
            if (state.rechargeResult.isPresent() && state.rechargeResult.get() is RechargeOutcome.Response) {
                RechargeSuccess(
                    response = (state.rechargeResult.get() as RechargeOutcome.Response).text,
                    onClose = { store.dispatch(RechargeEvent.RechargeClosed) }
                )
            } else {
                // Recharge is enabled only when a configuration exists and the PIN length matches
                // its pinLength, so with a pinLength of 14 a 13-digit PIN leaves the button
                // disabled. A scan counts as detected when the configuration has any OCR matches.
                RechargeContent(
                    ScratchCard(
                        operatorSupported = selectedOperator.value != null,
                        pin = state.pin,
                        recipient = state.rechargeFor,
                        isRechargeEnabled = selectedOperator.value?.let { config ->
                            config.pinLength == state.pin.length
                        } == true,
                        isScanning = state.isCameraShowing,
                        detectedResult = selectedOperator.value?.ocrMatches?.isNotEmpty() == true,
                        cameraProvider = state.imageAnalyzer.get(),
                        executor = state.executor.get(),
                        isRecharging = state.isRecharging,
                        onPinChanged = { store.dispatch(RechargeEvent.PinInputChanged(it)) },
                        onRechargeClicked = {
                            if (selectedOperator.value != null) {
                                // The subscription is read again at click time, so the request
                                // carries whichever SIM is selected when the user taps.
                                store.dispatch(
                                    RechargeEvent.RechargeRequested(
                                        simSwitcherStore.getCurrentSubscription()
                                    )
                                )
                            } else {
                                // The operator is checked again on click against the derived
                                // value's current content; with no configuration a long toast is
                                // shown instead of a dispatch.
                                val isShortToast = false
                                GlobalScope.launch(Dispatchers.Main) {
                                    DoToastEffect("Operator not supported!", isShortToast)
                                }
                            }
                        },
                        onRechargeWithCamera = { lifecycleOwner, surfaceProvider ->
                            if (selectedOperator.value != null) {
                                // Passes the lifecycle owner and surface provider supplied by the
                                // view to the store, behind the same operator check as the
                                // recharge click.
                                store.dispatch(
                                    RechargeEvent.RechargeWithCameraToggle(
                                        lifecycleOwner = lifecycleOwner,
                                        surfaceProvider = surfaceProvider
                                    )
                                )
                            } else {
                                val isShortToast = false
                                GlobalScope.launch(Dispatchers.Main) {
                                    DoToastEffect("Operator not supported!", isShortToast)
                                }
                            }
                        },
                        onClose = {
                            store.dispatch(RechargeEvent.RechargeClosed)
                        }
                    )
                )
            }
        }
    }
}

//region recharge
@Composable
fun RechargeSuccess(response: String, onClose: ()-> Unit) {
    // Dismissing the dialog runs onClose, which Content wires to RechargeClosed.
    ModalDialog(onClose){
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(16.dp))
            RemoteAnimation(resId = R.raw.success,
                modifier = Modifier.size(100.dp))
            Spacer(Modifier.height(8.dp))
            Text(LocalLocalizer.current.translate("app.tele.balance_recharge", emptyMap()),
                fontSize = 18.sp,
                fontWeight = FontWeight.W500)
            // The operator's response is shown as-is; the vertical scroll keeps long replies
            // inside the dialog.
            Text(response,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .padding(16.dp),
                fontSize = 14.sp,
                fontFamily = FontFamily.Monospace,
                textAlign = TextAlign.Center)
            Spacer(Modifier.height(16.dp))
        }
    }
}
/**
 * Besides the focus requester, the preview view and the PIN input state, all data comes from the
 * model and every action goes through its callbacks.
 */
@Composable
fun RechargeContent(model: ScratchCard){
    val focusRequester = remember { FocusRequester() }
    val context = LocalContext.current
    // Remembered so the same PreviewView outlives recompositions and is shared by CameraPreview
    // and the search icon's binder.
    val previewView = remember { PreviewView(context) }
    val lifeCycleOwner = LocalLifecycleOwner.current
    // Editable PIN built by rememberInputState from model.pin and model.onPinChanged.
    val pin = rememberInputState(model.pin, model.onPinChanged)

    ModalDialog(model.onClose) {
        val focusManager = LocalFocusManager.current
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {

            Row(horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                Text(LocalLocalizer.current.translate("app.tele.balance_recharge", emptyMap()),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W500)
                // Switching the subscription here changes the selected subscription that keys the
                // operator lookup in Content.
                SimSubscriptionSwitcherView.Content()
            }

            Spacer(Modifier.height(8.dp))
            // The recipient line and its spacer are only added when a recipient is set.
            model.recipient?.let {
                Text(LocalLocalizer.current.translate("app.tele.recharging_for", mapOf("for" to it)),
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    fontSize = 14.sp)
                Spacer(Modifier.height(8.dp))
            }

            Spacer(Modifier.height(8.dp))
            // The camera preview needs all three conditions: scanning on, a camera provider
            // present, and the PIN input shown.
            if(model.isScanning && model.cameraProvider != null && model.showPinInput) {
                Box(modifier = Modifier
                    .height(80.dp)
                    .padding(horizontal = 16.dp)
                    .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp))) {
                    CameraPreview(Modifier, model.cameraProvider, lifeCycleOwner, previewView)
                }
                Spacer(Modifier.height(8.dp))
            }
            if(model.showPinInput) {
                // The setter is remembered per input state, so recompositions reuse the same
                // onValueChange instance.
                OutlinedTextField(value = pin.value,
                    onValueChange = remember(pin) { StateValueSetter(pin) },
                    modifier = Modifier.focusRequester(focusRequester),
                    placeholder = { Text("PIN") },
                    trailingIcon = {
                        IconButton(onClick = PreviewSurfaceBinder(model, lifeCycleOwner, previewView)) {
                            Icon(Icons.Default.Search, contentDescription = null)
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = if (model.isRechargeEnabled) ImeAction.Go else ImeAction.None),
                    keyboardActions = KeyboardActions(onGo = DismissFocusHandler(focusManager, model)))
                Spacer(Modifier.height(24.dp))

                // Focus is cleared before the callback so the keyboard closes as the request is
                // dispatched.
                Button(onClick = {
                    focusManager.clearFocus()
                    model.onRechargeClicked()
                },
                    modifier = Modifier.height(48.dp),
                    enabled = model.isRechargeEnabled,
                    shape = RoundedCornerShape(50),
                    contentPadding = PaddingValues(horizontal = 32.dp)) {
                    Text("Recharge")
                }
            }
            Spacer(Modifier.height(8.dp))

            Row(horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                // The zero-width box still takes up 32dp of height, which gives the row a minimum
                // height.
                Box(Modifier
                    .height(32.dp)
                    .width(0.dp)
                    .background(MaterialTheme.colors.surface.copy(alpha = 0.25f)))
                // A recipient shows the send button and no recipient shows the close button; both
                // call onPickContact.
                if (model.recipient != null) {
                    ExternalViews.SendButton(model.recipient, 0f) { model.onPickContact() }
                } else {
                    ExternalViews.CloseButton { model.onPickContact() }
                }
            }
        }
    }
    // Keyed on Unit, so this runs once when RechargeContent enters composition. The 50 ms delay
    // lets the dialog compose the field first. If the field is absent because the PIN input is
    // hidden, requestFocus throws, and the catch only prints the trace.
    LaunchedEffect(Unit){
        try {
            delay(50)
            focusRequester.requestFocus()
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }
}
//endregion
