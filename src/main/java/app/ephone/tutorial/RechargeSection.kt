/*
 * Shows recharge controls while something is dragged. A list of drop zones from the drag-and-drop
 * store slides in at the end edge whenever drag data is present. While the dragged data is a
 * contactable, a recharge button appears at the bottom start, and its click dispatches a recharge
 * action with the phone number through the action store.
 */
package app.ephone.tutorial

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ephone.action.core.state.ActionStore
import contacts.ContactAction
import dragdrop.contacts.DragData
import dragdrop.DragAndDropStore
import localization.localize
import org.koin.androidx.compose.get
import store.collectAsState

object RechargeSection {

    /**
     * Declared on BoxScope so both children can use align inside the caller's box.
     */
    @Composable
    fun BoxScope.RechargeBanner(dragData: DragData?) {

        val dragAndDropStore = get<DragAndDropStore>()
        val dragAndDropdata by dragAndDropStore.collectAsState()

        val actionStore = get<ActionStore>()

        // Drop zone list slides in from the end while something is dragged
        AnimatedVisibility(dragData != null,
            Modifier.align(Alignment.CenterEnd),
            enter = slideInHorizontally(tween(300, easing = FastOutSlowInEasing), EnterIntMapper),
            exit = slideOutHorizontally(tween(150, easing = FastOutSlowInEasing), ExitIntMapper)) {
            // take returns at most the first seven zones and simply fewer when the list is
            // shorter.
            val rechargeCards =  dragAndDropdata.dropZones.take(1 + 6)
            DropZoneList(rechargeCards, actionStore)
        }
        // "Recharge" button shown while a contact is dragged
        if (null != dragData && dragData is DragData.Contactable) {
            // onClick receives drag data and dispatches only for a Contactable, passing its phone
            // number under the key rechargeFor.
            RechargeBannerContent(Modifier.align(Alignment.BottomStart).padding(horizontal = 26.dp, vertical = 12.dp),
                ContactAction.Recharge,
                label = "app.tele.recharge".localize(),
                onClick = { phoneDragData ->
                    if (phoneDragData is DragData.Contactable) {
                        // Perform the action
                        actionStore.dispatchAction(
                            "https://ephone.app/action/recharge_phone",
                            mapOf("rechargeFor" to phoneDragData.phoneNumber)
                        )
                    }
                },
            ) {
                Icon(Icons.Filled.Phone, contentDescription = null)
            }
        }
    }

    /**
     * Returning the full width unchanged makes the list start one full width to the right of its
     * final place.
     */
    object EnterIntMapper : (Int) -> Int {
        override fun invoke(it: Int): Int {
            return it
        }
    }

    /**
     * Likewise, the list leaves by moving one full width to the right, in half the enter duration.
     */
    object ExitIntMapper : (Int) -> Int {
        override fun invoke(it: Int): Int {
            return it
        }
    }
}
