/*
 * Shows a form for naming a custom type, titled for creating or editing depending on whether the
 * initial name is blank. The field keeps its own state, seeded from the initial value. Both the
 * keyboard Done action and the Create button clear focus, then call onCreate, and neither passes a
 * blank name, while Cancel only calls onCancel.
 */
package app.contact.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CustomTypeEditor(
    initial: String,
    onCancel: () -> Unit,
    onCreate: (String) -> Unit
) {
    // Keyed on initial, so a new initial value discards edits and reseeds the field; only the seed
    // is trimmed, and typed text such as " Home " reaches onCreate as entered.
    val name = remember(initial) { mutableStateOf(initial.trim()) }
    val focusManager = LocalFocusManager.current

    Column(Modifier.fillMaxWidth(1f).padding(16.dp, 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A whitespace-only initial also counts as a new type.
        Text(if (initial.isBlank()) "Create custom type" else "Edit custom type", fontSize = 18.sp, fontWeight = FontWeight.W500)

        Spacer(Modifier.height(24.dp))
        // Done clears focus even when the name is blank, but calls onCreate only for a non-blank
        // name.
        TextField(
            value = name.value,
            onValueChange = { name.value = it },
            Modifier.fillMaxWidth(1f),
            singleLine = true,
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
                if (!name.value.isBlank()) {
                    onCreate(name.value)
                }
            }),
            colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent)
        )

        Spacer(Modifier.height(24.dp))
        Row(
            Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(onClick = onCancel) { Text("Cancel") }
            // Disabled while the name is blank, so this click handler needs no check of its own.
            TextButton(
                onClick = {
                    focusManager.clearFocus()
                    onCreate(name.value)
                },
                enabled = !name.value.isBlank()
            ) { Text("Create") }
        }
    }
}
