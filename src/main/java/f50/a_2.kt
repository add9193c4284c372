package f50

import android.graphics.Typeface

/**
 * The app's toast style, set once at start by EPhoneApplication: typeface (a), text size in sp (b),
 * icon tint (c), queueing (d), gravity with x and y offsets (e, f, g; -1 keeps the system's), and
 * right-to-left layout (h).
 */
object a_2 {
    @JvmField var a: Typeface? = null
    @JvmField var b: Int = 16
    @JvmField var c: Boolean = true
    @JvmField var d: Boolean = true
    @JvmField var e: Int = -1
    @JvmField var f: Int = -1
    @JvmField var g: Int = -1
    @JvmField var h: Boolean = false
}
