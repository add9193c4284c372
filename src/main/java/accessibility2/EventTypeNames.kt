/*
 * Holds one read-only lookup from integer event type codes to their constant names, with no other
 * state or behaviour.
 */
package accessibility2

object EventTypeNames {
    /**
     * Each of the 23 keys is a single bit, from 1 up to 4194304 (2 to the 22nd), and lookup is
     * exact: 32 gives "TYPE_WINDOW_STATE_CHANGED", but a combined mask such as 3 (1 or 2) is not a
     * key, so get returns null.
     */
    val eventTypeNames: Map<Int, String> =
        mapOf(
            1       to "TYPE_VIEW_CLICKED",
            2       to "TYPE_VIEW_LONG_CLICKED",
            4       to "TYPE_VIEW_SELECTED",
            8       to "TYPE_VIEW_FOCUSED",
            16      to "TYPE_VIEW_TEXT_CHANGED",
            32      to "TYPE_WINDOW_STATE_CHANGED",
            64      to "TYPE_NOTIFICATION_STATE_CHANGED",
            128     to "TYPE_VIEW_HOVER_ENTER",
            256     to "TYPE_VIEW_HOVER_EXIT",
            512     to "TYPE_TOUCH_EXPLORATION_GESTURE_START",
            1024    to "TYPE_TOUCH_EXPLORATION_GESTURE_END",
            2048    to "TYPE_WINDOW_CONTENT_CHANGED",
            4096    to "TYPE_VIEW_SCROLLED",
            8192    to "TYPE_VIEW_TEXT_SELECTION_CHANGED",
            16384   to "TYPE_ANNOUNCEMENT",
            32768   to "TYPE_VIEW_ACCESSIBILITY_FOCUSED",
            65536   to "TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED",
            131072  to "TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY",
            262144  to "TYPE_GESTURE_DETECTION_START",
            524288  to "TYPE_GESTURE_DETECTION_END",
            1048576 to "TYPE_TOUCH_INTERACTION_START",
            2097152 to "TYPE_TOUCH_INTERACTION_END",
            4194304 to "TYPE_WINDOWS_CHANGED"
        )
}
