/*
 * Renders the call screen for the current model. It first decides whether the background animates
 * to transparent, then draws the composable that matches the model's type inside a Box anchored
 * top-start.
 */
package app.call.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import call.presentation.components.colorAnimationModifier

@Composable
fun CallScreen(
    model: CallModel,
    controller: CallScreenModel,
) {
    // Dialing, incoming and ongoing calls make the background transparent, while ended calls and
    // NoneState keep it. Because this when is an expression with no else, it must cover every
    // CallModel subtype, so a new subtype fails to compile until it is added here.
    val becomeTransparent = when (model) {
        is DialingCallUIModel,
        is IncomingCallUIModel,
        is OnGoingCallUiModel,
        -> true

        is EndedCallUIModel,
        CallModel.NoneState,
        -> false
    }
    Box(
        modifier =
            Modifier.colorAnimationModifier(becomeTransparent),
        contentAlignment = Alignment.TopStart,
    ) {
        // Any model not matched, such as NoneState, draws nothing inside the Box.
        when (model) {
            is IncomingCallUIModel -> OnGoingCallContent(
                model = model,
                controller = controller,
            )
            is OnGoingCallUiModel -> CallVideoScreenContentGroup(
                model = model,
                controller = controller,
            )
            is EndedCallUIModel -> EndedCallView(
                model = model,
                actions = controller,
            )
            is DialingCallUIModel -> DialingCallScreen(
                model = model,
                controller = controller,
            )
            else -> Unit
        }
    }
}
