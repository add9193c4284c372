/*
 * Draws a round keypad key showing large main text and an optional small, dimmed label below it. A
 * tap sends `key` to `onKeyClick`, and a long press sends `supportingText` to `onTextClick`. The
 * outer box and the inner circular column each attach a click handler with the same actions. Both
 * handlers share one interaction source, so only the column draws a ripple.
 */
package app.ephone.keypad

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import android.graphics.Typeface
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column

/**
 * The opt-in is required for `combinedClickable`.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    key: String,
    text: String = key,
    height: Float = 64f,
    label: String? = null,
    supportingText: String? = null,
    onKeyClick: (String) -> Unit = {},
    onTextClick: (String) -> Unit = {},
) {
    // One interaction source shared by the outer box and the inner column
    val interactionSource = remember { MutableInteractionSource() }
    // The outer box's handler has no indication of its own. Its presses go to the shared source
    // that the column's ripple reads, so taps just outside the circle still animate the key.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .combinedClickable(
                interactionSource,
                null,
                onLongClick = {
                    supportingText?.let {
                        // Long presses are dropped when supportingText is null. Since onLongClick
                        // is always set, a long press never falls through to onKeyClick.
                        onTextClick(it)
                    }
                }
            ) {
                // A tap reports `key`, not the displayed `text`; the two differ only when the
                // caller passes its own `text`.
                onKeyClick(key)
            },
    ) {
        // The clip comes before the clickable, so the ripple and the hit area stay inside the
        // circle. The padding is outside the height, so the default 64f gives a 64dp content area
        // inside an 80dp clickable circle.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .clip(CircleShape)
                .combinedClickable(
                    interactionSource,
                    ripple(),
                    onLongClick = {
                        supportingText?.let {
                            onTextClick(it)
                        }
                    }
                ) {
                    onKeyClick(key)
                }
                .padding(8.dp)
                .height(height.dp),
        ) {
            Text(
                text = text,
                modifier = Modifier,
                fontSize = 32.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Typeface.DEFAULT),
            )

            // With a null label the second line is left out entirely rather than kept as empty
            // space.
            if (label != null) {
                // The -7dp offset pulls the label up toward the main text. The unbounded wrap lets
                // the label keep its natural height even when the fixed column height leaves it
                // too little room.
                Text(
                    text = label,
                    fontSize = 11.sp,
                    fontFamily = FontFamily(Typeface.DEFAULT),
                    modifier = Modifier
                        .offset(y = (-7).dp)
                        .wrapContentHeight(unbounded = true)
                        .alpha(0.5f)
                )
            }
        }

    }
}
