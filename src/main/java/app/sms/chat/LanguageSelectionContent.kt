package app.sms.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ephone.translation.TranslationLanguageModel
import localization.localizeComposable

/** The translation's language list: a tap picks the language the selected messages are translated to. */
@Composable
fun LanguageSelectionContent(
    title: String,
    languages: List<TranslationLanguageModel>,
    onSelect: (TranslationLanguageModel) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(title)
        LazyColumn(modifier = Modifier.heightIn(max = 320.dp)) {
            items(languages) { language ->
                Text(
                    language.name,
                    modifier = Modifier.fillMaxWidth().clickable { onSelect(language) }.padding(vertical = 12.dp),
                )
            }
        }
        TextButton(onClick = onDismiss) { Text(localizeComposable("app.cancel")) }
    }
}
