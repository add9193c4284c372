/*
 * Shows the Welcome destination: a loading spinner centered in the free space, with a logo image
 * near the bottom of the screen.
 */
package app.ephone.location

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.prinevik.LoadingIndicator
import androidx.compose.ui.Alignment
import com.jalvelio.ephone.R

@Composable
fun LogoScreen() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed 80dp top gap, the 32dp bottom gap and two equal weighted spacers place the
            // spinner midway between the top gap and the logo.
            Spacer(Modifier.height(80.dp))
            Spacer(Modifier.weight(1f))
            LoadingIndicator()
            Spacer(Modifier.weight(1f))
            // A null contentDescription marks the logo as decorative for accessibility services.
            Image(
                painterResource(id = R.drawable.uber_logotype_black),
                contentDescription = null
            )
            Spacer(Modifier.height(32.dp))
        }
    }

}
