package incall

import android.telecom.Call

/**
 * Maps a Call to its toString.
 * */
object CallStringMapper : (Call) -> String {
    /**
     * The output depends entirely on the platform Call's toString format.
     */
    override fun invoke(call: Call): String = call.toString()
}
