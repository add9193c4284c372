/*
 * Shows the success screen after a USSD wallet action. It is a scrolling, centred column with a
 * success animation and messages, the raw USSD reply, and the extracted fields as text. A round
 * check button closes the screen through CompletionNavigationAction.
 */
package app.wallet.ui2

import walletaction.WalletActionStore
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.RemoteAnimation as RawAnimation
import com.jalvelio.ephone.R
import insets.contentInsets
import localization.localizedStringResource
import modifiers.insetsPadding
import org.koin.androidx.compose.get
import app.ussd.messages.titleCaseWords

@Composable
internal fun SuccessContent(ussdResponse: String, extracted: Map<String, String>) {

    val store = get<WalletActionStore>()

    // One "Key = value" line per extracted entry
    val response = remember(extracted) {
        // The text is rebuilt only when a different map is passed. For example, {"amount" to "10"}
        // gives the key after titleCaseWords, then " = 10" and a newline. An empty map gives empty
        // text, so its box shows only padding.
        derivedStateOf {
            buildString {
                extracted.forEach { (key, value) ->
                    append(key.titleCaseWords())
                    append(" = ")
                    append(value)
                    append("\n")
                }
            }
        }
    }

    // When the available height is bounded, the column is at least that tall. This lets the two
    // weighted spacers split the leftover space and keep short content centred, while long content
    // still scrolls.
    BoxWithConstraints { Column(
        modifier = Modifier.padding(horizontal = 16.dp).verticalScroll(rememberScrollState())
            .heightIn(min = if (constraints.hasBoundedHeight) maxHeight else 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.weight(3f))
        // The animation has a fixed 320dp height, so on small screens the column scrolls rather
        // than shrinking it.
        RawAnimation(R.raw.success, Modifier.height(320.dp))
        Spacer(Modifier.height(16.dp))
        Text(
            text = localizedStringResource("app.success"),
            fontSize = 21.sp,
            fontWeight = FontWeight.W300,
            color = Color(0xFF2AAC7E),
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = localizedStringResource("app.wallet.action.complete"),
            modifier = Modifier.insetsPadding(contentInsets()),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        // The outer padding is applied before the background, so it acts as a margin. The inner
        // padding spaces the text from the rounded edge.
        Text(
            text = ussdResponse,
            modifier = Modifier.padding(16.dp)
                .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                .padding(8.dp),
            fontFamily = FontFamily.Monospace,
        )
        Spacer(Modifier.height(16.dp))
        // Same framing as the raw reply above, so the two monospace blocks line up.
        Text(
            text = response.value,
            modifier = Modifier.padding(16.dp)
                .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                .padding(8.dp),
            fontFamily = FontFamily.Monospace,
        )
        Spacer(Modifier.height(32.dp))
        // The shared object is passed directly as the click handler.
        Button(
            onClick = CompletionNavigationAction,
            modifier = Modifier.size(50.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(contentColor = MaterialTheme.colors.onSurface),
        ) {
            Icon(Icons.Filled.Check, contentDescription = null)
        }
        // Its weight matches the top spacer's weight of 3, so free space is split evenly above and
        // below.
        Spacer(Modifier.weight(3f))
    } }
}
