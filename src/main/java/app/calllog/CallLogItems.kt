/*
 * Renders call-log entries in Compose: a compact clickable list row, an expanded details header,
 * and a shared status line under the title. CallLogRow reads an A/B variant and uses it to decide
 * where the date goes. In the "ENABLED" variant the date moves into CallLogStatus and a call
 * button ends the row; otherwise the date stays as a trailing CallLogLabel. Both the row and the
 * details view add a merged-count suffix to the title and color missed calls with the theme's
 * error color. No state is held here; every action is a callback passed in by the caller.
 */
package app.calllog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calllog.model.CallLogType
import abtest.ABTestComposable
import androidx.compose.ui.draw.alpha
import app.ephone.tutorial.Draggable
import app.ui.badge.TypeBadge
import app.ui.util.StringUtil
import dragdrop.contacts.ContentShape
import dragdrop.contacts.DragData
import dragdrop.contacts.DragInfo
import calllog.CallLogEntry
import calllog.SimAccount
import com.jalvelio.ephone.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun CallLogLabel(s: String) {
    Text(
        modifier = Modifier.padding(4.dp),
        text = s,
        color = MaterialTheme.colors.onSurface,
        fontSize = 14.sp,
        maxLines = 1,
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CallLogRow(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    model: CallLogEntry,
    onMakeCall: () -> Unit,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // Only the exact string "ENABLED" turns the alternate layout on; the default "DISABLED" and
    // any other value keep the trailing date label and hide the call button.
    ABTestComposable("show_call_button_for_call_log", defaultValue = "DISABLED") { variant ->

        val callButtonAltComposable = variant == "ENABLED"
        // The clickable is applied before the padding, so the padded margins respond to taps and
        // long presses too.
        Row(
            modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The drag payload always carries the phone number; the contact id, name and photo are
            // null when the entry has no matched contact.
            Draggable(
                info = DragInfo(
                    contentShape = ContentShape.Rectangle,
                    dragData = DragData.Contactable(
                        phoneNumber = model.phoneNumber,
                        contactId = model.contact?.id,
                        name = model.contact?.name,
                        profileURL = model.contact?.photoURL,
                    ),
                ),
            ) {
                // CallLogItemContent(model) yields a function that is then invoked with the value
                // Draggable hands to its content lambda.
                CallLogItemContent(model)(it)
            }
            Spacer(Modifier.width(16.dp))

            // Weight 1f makes this column take all leftover width, which pushes the call button or
            // date label to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The suffix appears only for merged groups, so an entry with mergedAmount 3 shows
                // as "Name (3)", and amounts of 1 or less add nothing.
                val count = if (model.mergedAmount > 1) " (${model.mergedAmount})" else ""

                // The title falls back to the phone number when there is no contact.
                Text(
                    text = "${model.contact?.name ?: model.phoneNumber}$count",
                    color = if (model.type == CallLogType.MISSED) MaterialTheme.colors.error else MaterialTheme.colors.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )

                // The number is repeated in the status line only when the title already shows a
                // contact name. The date is shown here only in the enabled variant.
                CallLogStatus(
                    type = model.type,
                    simAccount = model.simAccount,
                    showContactName = model.contact != null,
                    name = model.phoneNumber,
                    dateTime = model.dateTime,
                    showDateTime = callButtonAltComposable,
                )
            }
            Spacer(Modifier.width(8.dp))
            // Either branch shows the date exactly once: in the status line with a call button, or
            // here as a trailing label.
            if (callButtonAltComposable) {
                IconButton(onClick = onMakeCall, content = CallButtonComposables.callButtonComposable)
            } else {
                CallLogLabel(model.dateTime)
            }
        }
    }
}

/**
 * Expanded header for a single entry. Its title is always the phone number, never the contact
 * name. The caller's modifier is applied to the inner Row, not to the outer Column.
 */
@Composable
fun CallLogItemsDetails(
    modifier: Modifier = Modifier,
    model: CallLogEntry,
    onMakeCall: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box {
                TypeBadge(
                    type = model.type,
                    size = 24f,
                    modifier = Modifier.padding(16.dp),
                )
                // The SIM badge overlays the bottom-end corner of the type badge only when a SIM
                // account exists. The zero-based slotIndex is shown plus one, so slot 0 reads "1".
                model.simAccount?.let { simAccount ->
                    Box(
                        modifier = Modifier.align(Alignment.BottomEnd),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_sim),
                            contentDescription = "SimCard",
                            modifier = Modifier.size(20.dp),
                            tint = simAccount.color,
                        )
                        Text(
                            (simAccount.slotIndex + 1).toString(),
                            color = Color.White,
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            Spacer(Modifier.width(16.dp))

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val count = if (model.mergedAmount > 1) " (${model.mergedAmount})" else ""
                Text(
                    text = "${model.phoneNumber}$count",
                    color = if (model.type == CallLogType.MISSED) MaterialTheme.colors.error else MaterialTheme.colors.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )

                Row(
                    Modifier.alpha(StringUtil.secondaryAlpha()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null duration and any failure while converting it both give 0, which hides
                    // the duration text entirely.
                    val durationSeconds = runCatching { model.duration?.toInt() ?: 0 }.getOrElse { 0 }
                    if (durationSeconds != 0) {
                        // Multiplying by 1000L makes the millisecond product a Long.
                        val duration = (durationSeconds * 1000L).toDuration(DurationUnit.MILLISECONDS)

                        // Nanoseconds are discarded. For example, 3725 seconds gives [0, 1, 2, 5],
                        // and 65 seconds gives [0, 0, 1, 5].
                        val durationComponents = duration.toComponents { days, hours, minutes, seconds, _ ->
                            listOf(days, hours.toLong(), minutes.toLong(), seconds.toLong())
                        }
                        // Leading days and hours are dropped while they are zero
                        val formattedDuration = durationComponents
                            .filterIndexed { index, value -> !(value <= 0 && index <= 1) }
                            .joinToString(":", transform = StringUtil::ZeroPadOnDateFormatter)

                        // Each remaining part passes through StringUtil.ZeroPadOnDateFormatter
                        // before being joined with ":", so 65 seconds keeps only its minute and
                        // second parts.
                        Text(
                            text = formattedDuration,
                            modifier = Modifier.padding(4.dp),
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 14.sp,
                            maxLines = 1,
                        )
                    }
                    // The date is shown whether or not any duration text appears.
                    Text(
                        text = model.dateTime,
                        modifier = Modifier.padding(4.dp),
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 14.sp,
                        maxLines = 1,
                    )
                }
            }
            Spacer(Modifier.width(8.dp))
            // The details view uses the alternate call button composable, while the list row uses
            // the regular one.
            IconButton(
                onClick = onMakeCall,
                content = CallButtonComposables.callButtonAltComposable,
            )
        }
    }
}

/**
 * Dimmed secondary line made of a type badge, an optional text and an optional date. CallLogRow
 * passes the phone number as name, and showDateTime defaults to true.
 */
@Composable
fun CallLogStatus(
    type: CallLogType,
    simAccount: SimAccount?,
    showContactName: Boolean,
    name: String,
    dateTime: String,
    showDateTime: Boolean = true,
) {
    Row(
        Modifier.alpha(StringUtil.secondaryAlpha()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TypeBadge(type)

        Spacer(Modifier.width(4.dp))

        // CallLogRow sets this flag only when a contact exists, so the number is not printed twice
        // when it is already the title.
        if (showContactName) {
            Text(
                text = name,
                modifier = Modifier.padding(4.dp),
                color = MaterialTheme.colors.onSurface,
                fontSize = 14.sp,
                maxLines = 1,
            )
        }

        if (showDateTime) {
            CallLogLabel(dateTime)
        }
    }
}
