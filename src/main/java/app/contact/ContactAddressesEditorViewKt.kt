/*
 * Draws the phone section of the contact editor from a ContactPhonesEditorModel. PhonesEditor lays
 * out one PhoneEntryRow per entry inside a rounded surface card, followed by an add button, and
 * binds each row's callbacks to that entry's index in the model. Rows report a tap on the type
 * label, an edited number and a removal back to the model. PhonesEditor keeps no list of its own,
 * so entries change on screen only when a new model arrives.
 */
package app.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvelio.ephone.R
import components.AddItemButton
import localization.localizeComposable
import app.ui.common.stateInput as rememberTextState

/**
 * One editable phone entry: a tappable type label above a borderless number field, with a close
 * button on the right; every user action leaves through the three callbacks.
 */
@Composable
fun PhoneEntryRow(
    phone: PhoneViewModel,
    onExpand: () -> Unit,
    onPhoneChange: (String) -> Unit,
    onRemove: () -> Unit
) {
    // Transparent background and indicator lines let the field blend into the surface card drawn
    // by PhonesEditor.
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent
    )
    // Local copy of the number; edits are reported through onPhoneChange
    val phoneState = rememberTextState(phone.phone, onPhoneChange)
    Row {
        Column(modifier = Modifier.weight(1f)) {
            // Tapping anywhere on the label row, including the arrow icon, calls onExpand.
            Row(
                modifier = Modifier
                    .padding(16.dp, 4.dp)
                    .clickable(onClick = onExpand),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = phone.type,
                    color = MaterialTheme.colors.primary,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colors.primary
                )
            }
            // Shows phoneState rather than phone.phone, so keystrokes land in the local copy
            // first.
            TextField(
                value = phoneState.value,
                onValueChange = { phoneState.value = it },
                placeholder = { Text("Phone") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                colors = colors
            )
        }
        IconButton(
            onClick = onRemove,
            modifier = Modifier.padding(8.dp, 0.dp)
        ) {
            Icon(
                Icons.Default.Close,
                contentDescription = null
            )
        }
    }
}
@Composable
fun PhonesEditor(m: ContactPhonesEditorModel) {
    // Top padding is 8dp only when phones exist; with an empty list the card holds just the add
    // button.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
            .padding(top = if (m.phones.isNotEmpty()) 8.dp else 0.dp)
    ) {
        if(m.phones.isNotEmpty()) {
            Row {
                Icon(
                    painter = painterResource(R.drawable.call_icon),
                    contentDescription = "Phone",
                    modifier = Modifier
                        .padding(16.dp, 12.dp, 8.dp, 12.dp)
                        .size(16.dp)
                )
                Column(modifier = Modifier.weight(1f)) {
                    // Each lambda captures the entry's index, so the model callbacks receive its
                    // position in m.phones as of this composition.
                    m.phones.forEachIndexed { index, phone ->
                        PhoneEntryRow(
                            phone = phone,
                            onExpand = { m.onPhoneTypeChange(index) },
                            onPhoneChange = { s -> m.onPhoneChange(index, s) },
                            onRemove = { m.onRemovePhone(index) }
                        )
                        // Dividers go only between entries: with three phones, indices 0 and 1 get
                        // one and index 2 does not.
                        if (index < m.phones.size - 1) {
                            Divider(modifier = Modifier.padding(bottom = 8.dp))
                        }
                    }
                }
            }
            // Separates the phone list from the add button; drawn only when the list is non-empty.
            Divider(modifier = Modifier.padding(vertical = 0.dp))
        }
        // The third argument is true exactly when there are no phones, the same case in which the
        // header icon, dividers and top padding are left out.
        AddItemButton(
            localizeComposable("app.contact.add_phone_number"),
            m.onAddPhone,
            m.phones.isEmpty(),
            painterResource(id = R.drawable.call_icon)
        )
    }
}
