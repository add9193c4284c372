/*
 * Two composables draw near-identical confirmation cards, one for blocking and one for unblocking
 * a phone number; they differ only in the localization keys for the body text and the button
 * label. Each card has a close icon wired to onCancelled, a bold heading, the number inside a
 * centered scrollable message, a divider and one pill-shaped confirm button wired to onConfirmed.
 * The caller owns all state: showProgress swaps the button label for a loading indicator.
 * onConfirmed stays attached while the indicator shows, so any guard against repeated taps lies
 * with the caller.
 */
package app.blocking.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.localizeComposable
import app.ui.formatTemplate
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import app.prinevik.LoadingIndicator

/**
 * Draws only the card content; showing it inside a dialog window or overlay and dismissing it are
 * up to the caller.
 */
@Composable
fun BlockNumberDialog(
    number: String,
    showProgress: Boolean,
    onCancelled: () -> Unit,
    onConfirmed: () -> Unit
) {
    // Clip comes before background so the surface colour is cut to the 16 dp rounded corners;
    // padding comes last, so the 4 dp inset sits inside the coloured area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(
            modifier = Modifier.height(
                4.dp
            )
        )

        // A full-width box aligned CenterEnd pushes the close button to the trailing edge while
        // the heading below stays centered.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            IconButton(onClick = onCancelled) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }

        // Both dialogs share this heading key.
        Text(
            localizeComposable(key = "app.are_you_sure"),
            fontWeight = FontWeight.W700,
            fontSize = 21.sp
        )

        Spacer(
            modifier = Modifier.height(
                8.dp
            )
        )

        // The number is passed under the argument name "number", so the localized text must use
        // that name for it to appear; vertical scrolling lets long translations scroll instead of
        // overflowing when height is limited.
        Text(
            localizeComposable(
                key = "app.call.block_number.dialog.text",
                args = mapOf(
                    "number" to number
                )
            ),
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center
        )

        Spacer(
            modifier = Modifier.height(
                16.dp
            )
        )

        // The divider's 16 dp vertical padding adds to the 16 dp spacer above, giving 32 dp
        // between message and line and 16 dp below it.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {

            // The fixed 96 by 42 dp size keeps the button from resizing when its content switches
            // between label and indicator; RoundedCornerShape(50) means 50 percent corners, so the
            // radius is 21 dp, half the height, giving a pill shape.
            Button(
                onClick = onConfirmed,
                modifier = Modifier.size(width = 96.dp, height = 42.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
            ) {

                // When showProgress is false the label shows; when true the indicator takes its
                // place in onPrimary so it contrasts with the primary background just as the label
                // does.
                if (showProgress.not()) {
                    Text(
                        localizeComposable(
                            key = "app.sms.block"
                        ),
                        color = MaterialTheme.colors.onPrimary
                    )
                } else {
                    LoadingIndicator(color = MaterialTheme.colors.onPrimary)
                }
            }
        }

        // Bottom spacing so the button does not touch the card's rounded edge.
        Spacer(
            modifier = Modifier.height(
                16.dp
            )
        )
    }
}

/**
 * Same layout and behaviour as BlockNumberDialog; only the body and button keys differ, so layout
 * changes in one usually need mirroring here.
 */
@Composable
fun UnblockNumberDialog(
    number: String,
    showProgress: Boolean,
    onCancelled: () -> Unit,
    onConfirmed: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(
            modifier = Modifier.height(
                4.dp
            )
        )

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            IconButton(onClick = onCancelled) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }

        Text(
            localizeComposable(key = "app.are_you_sure"),
            fontWeight = FontWeight.W700,
            fontSize = 21.sp
        )

        Spacer(
            modifier = Modifier.height(
                8.dp
            )
        )

        // Unblock wording, with the number passed under the same "number" argument name.
        Text(
            localizeComposable(
                key = "app.call.unblock_number.dialog.text",
                args = mapOf(
                    "number" to number
                )
            ),
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center
        )

        Spacer(
            modifier = Modifier.height(
                16.dp
            )
        )

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {

            Button(
                onClick = onConfirmed,
                modifier = Modifier.size(width = 96.dp, height = 42.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
            ) {

                // Label key for unblocking; the progress swap works as in the block dialog.
                if (showProgress.not()) {
                    Text(
                        localizeComposable(
                            key = "app.sms.unblock"
                        ),
                        color = MaterialTheme.colors.onPrimary
                    )
                } else {
                    LoadingIndicator(color = MaterialTheme.colors.onPrimary)
                }
            }
        }

        Spacer(
            modifier = Modifier.height(
                16.dp
            )
        )
    }
}
