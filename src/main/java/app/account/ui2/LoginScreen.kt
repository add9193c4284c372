/*
 * Builds a login prompt card: a centered title, an explanatory subtitle, a divider and a
 * pill-shaped login button. Title and subtitle default to localized strings, and callers may
 * replace them. The only action is handed back through onLoginClicked, so the caller decides what
 * logging in does.
 */
package app.account.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import hv.x as textEmphasis
import app.ui.localizeComposable
import app.compose.util.i as applyEmphasis

@Composable
fun LoginContent(modifier : Modifier = Modifier, title: String = localizeComposable("app.account.log_into_account"), subtitle: String = localizeComposable("app.account.log_into_account_pitch"), onLoginClicked:()->Unit) {
    // Clip comes before background so the fill follows the 16dp rounded corners. Padding comes
    // after, so it sits inside the filled area.
    Column(modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.background)
            .padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = title, fontSize = 21.sp, fontWeight = FontWeight.W500)
        Spacer(modifier = Modifier.height(8.dp))
        // The subtitle goes through applyEmphasis with textEmphasis() before its 16dp horizontal
        // padding, and is centered so wrapped lines stay balanced.
        Text(text = subtitle, modifier = Modifier.applyEmphasis(textEmphasis()).padding(horizontal = 16.dp), textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(16.dp))
        Divider(modifier = Modifier.fillMaxWidth().height(0.dp).padding(vertical = 16.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // The button is fixed at 96 by 42 dp, and its shape uses 50 percent corners, which
            // gives a full pill. Flat elevation and the theme's primary color set its look. Its
            // label comes from LoginButtonTextContainer.
            Button(
                onClick = onLoginClicked,
                modifier = Modifier.size(96.dp, 42.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                content = LoginButtonTextContainer
            )
        }
        // Matches the 16dp gap above the divider so the button has equal space on each side.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
