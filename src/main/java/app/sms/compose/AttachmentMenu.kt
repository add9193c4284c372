package app.sms.compose

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cache2.DateFormatter
import app.ephone.contacts.core.store.ContactEntityStore
import app.sms.flow2.SmsMessageStore
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import localization.localizeComposable
import org.koin.androidx.compose.get
import redux.observeState

/** One entry of the composer's attachment menu: its label, icon, the icon's colour and what a tap does. */
data class AttachmentMenuItem(
    val label: String,
    val icon: ImageVector,
    val color: Color,
    val onClick: () -> Unit,
)

/** The attachment menu under the composer: the entries in one row, each an icon in a circle above its label. */
@Composable
fun AttachmentMenuGrid(modifier: Modifier, items: List<AttachmentMenuItem>) {
    LazyRow(modifier = modifier.padding(vertical = 16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        items(count = items.size) { index -> ScheduleItemContent(items)(this, index) }
    }
}

/** One entry of the attachment menu: its icon in a circle above its label; a tap runs its action. */
@Composable
fun MenuItem(item: AttachmentMenuItem) {
    Column(
        modifier = Modifier.clickable(onClick = item.onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            item.icon,
            contentDescription = null,
            modifier = Modifier.size(48.dp).clip(CircleShape).background(item.color.copy(alpha = 0.2f)).padding(12.dp),
            tint = item.color,
        )
        Text(item.label, fontSize = 12.sp)
    }
}

/**
 * The schedule panel: the picked day and time (each tap toggles its picker dialog in the store, which shows it while
 * its flag is set) and the button that registers the schedule, after which the next send is scheduled.
 */
@Composable
fun SchedulePicker(addresses: List<String>) {
    val store = get<SmsMessageStore>()
    val schedule = store.observeState().value.schedule.orNull()
    val time = schedule?.futureTime?.toEpochMilliseconds()
    val fragments = (LocalContext.current as AppCompatActivity).supportFragmentManager
    LaunchedEffect(schedule?.showDatePickerDialog) {
        if (schedule?.showDatePickerDialog == true) MaterialDatePicker.Builder.datePicker().build().apply {
            addOnPositiveButtonClickListener(ScheduleDateSelected(store))
            addOnCancelListener(DatePickerCancelListener(store))
            addOnNegativeButtonClickListener { DatePickerCancelListener(store).onCancel(null) }
        }.show(fragments, "sms_schedule_date_picker")
    }
    LaunchedEffect(schedule?.showTimePickerDialog) {
        if (schedule?.showTimePickerDialog == true) MaterialTimePicker.Builder().build().apply {
            addOnPositiveButtonClickListener(TimePickerConfirmListener(store, this))
            addOnCancelListener(TimePickerCancelListener(store))
            addOnNegativeButtonClickListener { TimePickerCancelListener(store).onCancel(null) }
        }.show(fragments, "sms_schedule_time_picker")
    }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        TextButton(onClick = { DatePickerClickListener(store).onClick(null) }) {
            Text(if (time != null) DateFormatter.format("MMM d", time) else "---")
        }
        TextButton(onClick = { TimePickerClickListener(store).onClick(null) }) {
            Text(if (time != null) DateFormatter.format("hh:mm aaa", time) else "---")
        }
        TextButton(onClick = { store.dispatch(SmsMessageEvents.ScheduleEvents.RegisterSchedule) }, enabled = time != null) {
            Text(localizeComposable("app.sms.attachment.set_schedule"))
        }
    }
}

/** The contact panel: the contacts' names and numbers; a tap puts the picked contact into the composer. */
@Composable
fun ContactPicker(addresses: List<String>) {
    val store = get<SmsMessageStore>()
    val contacts = get<ContactEntityStore>().observeState().value.contacts
    LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 240.dp)) {
        items(contacts) { contact ->
            val number = contact.phones.firstOrNull()?.formatted.orEmpty()
            Text(
                "${contact.displayName()}\n$number",
                modifier = Modifier.fillMaxWidth().clickable {
                    store.dispatch(SmsMessageEvents.SmsComposerEvents.TextChanged("${contact.displayName()}: $number"))
                    store.dispatch(SmsMessageEvents.AttachmentEvents.HideAttachmentMenu)
                }.padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
    }
}

/** The location panel: shares the phone's last known location with the thread's addresses (ShareLocationEffect). */
@SuppressLint("MissingPermission")
@Composable
fun LocationPicker(addresses: List<String>) {
    val store = get<SmsMessageStore>()
    val context = LocalContext.current
    TextButton(onClick = {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }?.let { location ->
            store.dispatch(SmsMessageEvents.AttachmentEvents.ShareLocation(addresses, location.longitude, location.latitude))
        }
    }, modifier = Modifier.fillMaxWidth()) {
        Text(localizeComposable("app.sms.attachment.location"))
    }
}
