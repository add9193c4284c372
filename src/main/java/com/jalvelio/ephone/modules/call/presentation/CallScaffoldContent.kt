/*
 * Renders the activity's default call view inside LocalizationProvider, so that view is drawn
 * within its scope.
 */
package com.jalvelio.ephone.modules.call.presentation

import androidx.compose.runtime.Composable
import app.ui.LocalizationProvider

@Composable
fun CallScaffoldContent(activity: CallActivity) {
    LocalizationProvider {
        activity.defaultCallViewComponent.render()
    }
}
