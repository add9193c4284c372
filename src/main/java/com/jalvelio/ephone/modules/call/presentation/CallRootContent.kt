/*
 * Hosts the call screen's content inside a Material Surface, which supplies its background and
 * content colors.
 */
package com.jalvelio.ephone.modules.call.presentation

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun CallRootContent(activity: CallActivity) {
    Surface {
        CallScaffoldContent(activity)
    }
}
