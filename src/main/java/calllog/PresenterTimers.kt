package calllog

import android.util.Log
import app.cache2.DateFormatter
import com.google.firebase.perf.FirebasePerformance

/**
 * Runs [block] under a Firebase trace named [name] and logs its time in milliseconds, as
 * CallLogEntry.merge measures itself.
 */
inline fun <T> measureTimeTracers(name: String, block: () -> T): T {
    val trace = FirebasePerformance.getInstance().newTrace(name)
    val startTime = System.currentTimeMillis()
    trace.start()
    val result = block()
    trace.stop()
    Log.d("TIME MEASURE-$name", "${System.currentTimeMillis() - startTime}")
    return result
}

/** These epoch milliseconds in the given SimpleDateFormat pattern (DateFormatter's cached formats). */
fun Long.formatDateTime(format: String): String = DateFormatter.format(format, this)
