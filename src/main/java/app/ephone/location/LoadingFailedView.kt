/*
 * Full-screen failure notice: a centered column with a "Loading Failed" message above a logo image
 * near the bottom.
 */
package app.ephone.location

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import com.jalvelio.ephone.R

@Composable
fun LoadingFailedView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(80.dp))
            // The two equal `weight(1F)` spacers share the leftover height evenly. This keeps the
            // text midway between the fixed 80dp top gap and the logo.
            Spacer(modifier = Modifier.weight(1F))
            Text("Loading Failed")
            Spacer(modifier = Modifier.weight(1F))
            // A null content description marks the logo as decorative, so accessibility services
            // skip it.
            Image(
                painterResource(R.drawable.uber_logotype_black),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
