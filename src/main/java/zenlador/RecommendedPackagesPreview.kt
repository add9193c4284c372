/*
 * Holds a composable lambda that renders only the SIM subscription selector screen content.
 */
package zenlador

import androidx.compose.runtime.Composable
import app.sim.ui.SimSubscriptionSelectorScreen

object RecommendedPackagesPreview {

    val previewContent: @Composable () -> Unit = {

            SimSubscriptionSelectorScreen.Content()

        }
    }
