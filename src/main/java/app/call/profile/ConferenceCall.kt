/*
 * Renders a conference call as a header row with an expandable list of its member calls.
 * ConferenceCall reads isActive, isExpanded and childCalls from the model and sends every button
 * press to the listener; it never changes the model itself, so the arrow and the list only follow
 * what the model holds. While the call is on hold, merge and swap buttons replace the arrow and
 * the list stays hidden. CallRow lays out one member and passes its end and split callbacks down.
 */
package app.call.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore

@Composable
fun ConferenceCall(
    model: ConferenceCallProfileViewModel,
    controller: ConferenceCallListener,
) {

	// the expand arrow is turned upside down while the member list is open
	val rotation by animateFloatAsState( targetValue = if ( model.isExpanded ) 180f else 0f )
	Column(
		modifier = Modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
		) {
		// The subtitle counts childCalls, so three members read "With 3 people".
		CallRowView(
			leading = {},
			title = "Conference call",
			subtitle = if ( model.isActive ) "With ${model.childCalls.size} people"  else "On hold",
			trailing = {
				if ( model.isActive ) {
					// The expand toggle exists only while the call is active.
					IconButton(
						onClick = controller::onToggleConferenceExpanded,
						content = {
							Icon(
								imageVector = Icons.Filled.ExpandMore,
								modifier = Modifier.rotate( rotation ),
								contentDescription = null,
								tint = MaterialTheme.colors.onPrimary
							) },
						)
				} else {
					showMergeSwapRow(
						iconTint = MaterialTheme.colors.onPrimary,
						onMerge = controller::onMerge,
						onSwap = controller::onSwap,
					)
				}
			},
			isActive =  model.isActive,
		)
		// Both flags must hold, so putting the call on hold collapses an open list even though
		// isExpanded stays true.
		AnimatedVisibility(
			visible = (model.isExpanded && model.isActive),
			content = {
				Column {
					DividerLine()
					// One CallRow per member, in list order.
					model.childCalls.forEach { child ->
						CallRow(
							child = child,
							onEndCall = controller::onEndCallFromConference,
							onSplit = controller::onSplitCallFromConference,
						)
					}
				}
			}
		)
	}
}




/**
 * Both callbacks take a call id and are handed on unchanged to CallSlotRowContent; color defaults
 * to onPrimary.
 */
@Composable
fun CallRow(
	 child: ConferenceCallProfileViewModel.ChildCallViewModel,
	 color: Color = MaterialTheme.colors.onPrimary,
	 onEndCall: ( callId: String ) -> Unit,
	 onSplit: ( callId: String ) -> Unit,
) {
	Box(
		modifier = Modifier.padding(vertical = 4.dp),
		contentAlignment = Alignment.TopStart,
	) {
		settingsItemContent(
			icon = { CallAvatarContent(model = child) },
			title = child.label,
			subtitle = { CallerNumberContent(model = child) },
			content = { CallSlotRowContent(
				item = child,
				onCallHeaderTouchSwipe = onEndCall,
				onMakeSingle = onSplit,
				tint = color,
			) },
		)
	}

}
