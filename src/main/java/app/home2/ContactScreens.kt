/*
 * Compose UI for call history: an empty-state screen, and a lazy list of call log rows grouped
 * under sticky time headers. CallLogsList picks one of three states from the permission flag and
 * the view model's grouped logs. It renders each entry through ContactRow, which draws an avatar
 * with selection and SIM badges, a name line with a repeat count, and CallDetails beneath. Clicks
 * and long clicks only hand the entry's id back to the caller, so selection and navigation are
 * handled outside these functions.
 */
package app.home2

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.LocalLocalizer
import app.calllog.model.CallLogType
import app.icons.ScheduleIcons
import app.ui.badge.TypeBadge
import app.prinevik.Avatar
import app.prinevik.AvatarImage
import com.jalvelio.ephone.R
import calllog3.CallLogViewModel
import calllog3.CallLogsListViewModel
import history.SimInfo
import theme.contentAlpha

@Composable
fun HistoryScreen() {
    // The empty-history message is looked up by key with no format arguments.
    val localizer = LocalLocalizer.current
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The large icon is drawn at 10% opacity so it reads as a faint backdrop above the
        // message.
        Icon(
            modifier = Modifier.size(96.dp).alpha(0.1f),
            imageVector = ScheduleIcons.scheduleIcon,
            contentDescription = "History",
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(localizer.translate("app.call.empty_history", emptyList()))
    }
}

@Composable
private fun CallDetails(
    type: CallLogType,
    sim: SimInfo?,
    hasContact: Boolean,
    name: String,
    phoneNumber: String,
) {
    // The whole details line is dimmed by the alpha from contentAlpha().
    Row(
        modifier = Modifier.alpha(contentAlpha()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TypeBadge(type)
        Spacer(modifier = Modifier.width(4.dp))
        // The first text appears only for rows with a contact. Because ContactRow passes the phone
        // number into this slot, the number shows only beside known contacts, while the second
        // text always shows.
        if (hasContact) {
            Text(
                text = name,
                modifier = Modifier.padding(4.dp),
                color = MaterialTheme.colorScheme.h(),
                fontSize = 14.sp,
                maxLines = 1,
            )
        }
        Text(
            text = phoneNumber,
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.h(),
            fontSize = 14.sp,
            maxLines = 1,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContactRow(
    modifier: Modifier = Modifier,
    model: CallLogViewModel,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    Column {
        // The click handlers are applied before the padding, so the padded area also responds to
        // taps and long presses.
        Row(
            modifier = modifier
                .combinedClickable(onLongClick = onLongClick, onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Falls back to the raw phone number when there is no contact or the contact has no
            // name.
            val displayName = model.contact?.name ?: model.phoneNumber

            Box {
                Avatar(
                    size = 52.dp,
                    name = displayName,
                    image = model.contact?.photoUri?.let { AvatarImage.UriImage(Uri.parse(it), 52f) },
                    badgeContent = if (model.isSelected) {
                        { Icon(imageVector = Icons.Filled.Check, contentDescription = null) }
                    } else {
                        null
                    },
                    selected = model.isSelected,
                )
                // Copied into a local so that the null check smart-casts it for the SIM badge
                // below.
                val sim = model.sim
                if (sim != null) {
                    // SIM slot marker in the avatar's bottom end corner
                    Box(
                        modifier = Modifier.align(Alignment.BottomEnd),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_sim),
                            contentDescription = "SimCard",
                            modifier = Modifier.size(20.dp),
                            tint = sim.color,
                        )
                        Text(
                            text = (sim.slotIndex + 1).toString(),
                            color = Color.White,
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = displayName + if (model.count > 1) " (${model.count})" else "",
                    color = if (model.type == CallLogType.MISSED) {
                        // Missed calls take their colour from c() instead of h().
                        MaterialTheme.colorScheme.c()
                    } else {
                        MaterialTheme.colorScheme.h()
                    },
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )
                // Arguments are positional: the phone number fills the name slot and the subtitle
                // fills the phone number slot.
                CallDetails(model.type, model.sim, model.contact != null, model.phoneNumber, model.subtitle)
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CallLogsList(
    model: CallLogsListViewModel,
    hasReadCallLogsPermission: Boolean,
    noPermissionContent: @Composable () -> Unit,
    onItemClicked: (String) -> Unit,
    onItemLongClicked: (String) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.b()),
    ) {
        // Without call log permission, the list holds only the caller-supplied content.
        if (!hasReadCallLogsPermission) {
            item { noPermissionContent() }
        } else {
            if (model.callLogs.isEmpty()) {
                // An empty log list shows a single blank text item rather than nothing.
                item { Text(text = "") }
            } else {
                val groupedCallLogs = model.callLogs
                // Each group contributes a sticky header with its time label, followed by its
                // logs.
                groupedCallLogs.forEach { (time, logs) ->
                    stickyHeader { Text(text = time) }
                    // Keys must be unique across the whole LazyColumn, including across groups, or
                    // Compose rejects the duplicate key.
                    items(logs, key = { it.id }) { callLog ->
                        ContactRow(
                            modifier = Modifier,
                            model = callLog,
                            onClick = { onItemClicked(callLog.id) },
                            onLongClick = { onItemLongClicked(callLog.id) },
                        )
                    }
                }
            }
        }
    }
}
