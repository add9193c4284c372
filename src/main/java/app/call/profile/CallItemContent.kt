/*
 * Draws one or two calls for the call screen. When a second call model is given, showCallList
 * stacks the active call, a divider and the second call in a lazy column, drawing each call as a
 * compact row. With only the active call, it draws that call alone in a padded box as its full
 * profile. showCallItem picks the drawing by model type, and conference models always use
 * ConferenceCall.
 */
package app.call.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun showCallItem(model: CallModel, controller: CallAction, inList: Boolean) {
    // Only these two model types are handled here; a model of any other type draws nothing.
    when (model) {
        is NewConferenceCallProfileViewModel -> ConferenceCall(model, controller)
        is SingleCallProfileViewModel -> if (inList) showCallRow(
            model,
            controller
        ) else showCallProfile(model)
    }
}

@Composable
fun showCallList(
    activeCallModel: CallModel,
    callModel: CallModel? = null,
    controller: CallAction
) {
    when {
        callModel != null -> {
            // the null entry is drawn as a divider between the two calls
            val list = listOf(activeCallModel, null, callModel)
            LazyColumn(
                Modifier.padding(horizontal = 24.dp)
            )
            {
                items(
                    list,
                    key = { it?.callId ?: "" }
                ) { item ->
                    Box {
                        when (item) {
                            null -> DividerLine()
                            else -> showCallItem(item, controller, true)
                        }
                    }
                }
            }
        }

        else ->
            Box(
                Modifier.padding(horizontal = 24.dp)
            )
            {
                // Shown alone, a single call is drawn as its full profile rather than a row
                // (inList false).
                showCallItem(activeCallModel, controller, false)
            }
    }
}
