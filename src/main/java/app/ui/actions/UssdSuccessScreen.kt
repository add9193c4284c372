/*
 * Shows the outcome of a completed USSD action as one vertically scrolling column. It contains a
 * success animation, two headings, the raw response text and the extracted key-value pairs, each
 * in a rounded monospace box, and an outlined back button at the bottom. The extracted pairs are
 * joined into a single text only when the map changes.
 */
package app.ui.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.RemoteAnimation
import bankaction.BankActionStore
import app.ephone.navigation.state.NavigationStore
import com.jalvelio.ephone.R
import org.koin.androidx.compose.get

@Composable
fun UssdSuccessScreen(ussdResponse: String, extracted: Map<String, String>) {
    val store = get<BankActionStore>()

    // Example: {"balance" to "100", "ref" to "X1"} yields "balance = 100\nref = X1\n"; an empty
    // map yields an empty box.
    val extractedString = remember(extracted) {
        derivedStateOf {
            StringBuilder().apply {
                extracted.entries.forEach {
                    append(it.key)
                    append(" = ")
                    append(it.value)
                    append("\n")
                }
            }.toString()
        }
    }

    // Scrolling lets the 320dp animation plus long response texts exceed the screen height.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(3.dp))

        // Plays the bundled success animation from raw resources at a fixed 320dp square.
        RemoteAnimation(
            resId = R.raw.success,
            modifier = Modifier.size(320.dp),
        )

        Spacer(modifier = Modifier.size(16.dp))

        Text(
            text = "Success!",
            color = Color(0xFF2AAC7E),
            fontSize = 21.sp,
            fontWeight = FontWeight.W500
        )

        Spacer(modifier = Modifier.size(8.dp))

        Text(
            text = "Action Completed!",
            modifier = Modifier.alpha(ContentAlpha.medium),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.size(16.dp))

        // Modifier order matters: the first 16dp padding is an outer margin, then the rounded
        // surface background, then 8dp between that background's edge and the text.
        Text(
            text = ussdResponse,
            modifier = Modifier
                .padding(16.dp)
                .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                .padding(8.dp),
            fontFamily = FontFamily.Monospace
        )

        Spacer(modifier = Modifier.size(16.dp))

        // Uses the same box styling as the raw response, so both blocks line up.
        Text(
            text = extractedString.value,
            modifier = Modifier
                .padding(16.dp)
                .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                .padding(8.dp),
            fontFamily = FontFamily.Monospace
        )

        Spacer(modifier = Modifier.size(32.dp))

        // Tapping calls NavigationStore.popCurrent(); the button shows only the outlined back
        // arrow, with no label text.
        OutlinedButton(
            onClick = { NavigationStore.popCurrent() },
            modifier = Modifier.height(50.dp),
            shape = CircleShape,
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = MaterialTheme.colors.primary
            ),
            content = outlinedBackIcon
        )

        // Matches the 3dp top spacer, so the column has equal small margins at both ends.
        Spacer(modifier = Modifier.height(3.dp))
    }
}
