/*
 * Bundles many small callbacks into one class that implements fourteen interfaces. The kind given
 * to the constructor picks the branch that apply, c and g run, while a, d, e, h, i and run behave
 * the same for every kind. apply handles conversions: it turns cursor rows into built contexts,
 * joins blobs into one array, encodes a report as UTF-8 bytes, or throws SynchronizationException
 * around a cause. g reacts to an enabled flag by registering handlers, starting a task, sending a
 * settings request or uploading stored error reports; kind 9 registers a TypedCallback(14), whose
 * g is the upload branch.
 */
package app.camera

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.os.Build
import android.util.Base64
import android.util.JsonReader
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.ArrayList
import org.json.JSONException

// Shared callback implementation; `kind` selects which behaviour each method runs.
class TypedCallback(@JvmField val kind: Int) :
    r.a_2<Any?, Any?>,
    v.c0_2.e_2.a_2,
    androidx.camera.core.impl.r_2.a_2,
    g2.h_2,
    pq.e_2.a_2,
    or.h_2,
    yr.n_2.a_2<Any?, Any?>,
    TextInputLayout.f_2,
    ey.f_2.a_2,
    ix.a_2.a_3<Context>,
    cw.a_2.a_3<Any?>,
    or.e_2<Any?, Any?>,
    x60.a_2,
    x60.c_2<Any?, Any?> {

    /**
     * Ignores the exception for every kind.
     */
    override fun a(e: Exception?) {
    }

    /**
     * Every kind not matched below, such as 1, 2 or 9, falls to the last branch and must receive
     * an xy.b_2.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            0 -> return true
            3 -> return null
            4 -> return null
            7 -> return (o as w5.a_2).r()
            8 -> return (o as w5.a_2).b1()
            // Kinds 17 and 18 never return: the argument must be a Throwable, and it becomes the
            // cause of the thrown SynchronizationException.
            17 -> throw SynchronizationException("Timed out while trying to open db.", o as Throwable)
            18 -> throw SynchronizationException("Timed out while trying to acquire the lock.", o as Throwable)
            19 -> {
                val cursor = o as Cursor
                val contexts = ArrayList<Any?>()
                // Reads columns 1 to 3 of each remaining row and never column 0. An empty cursor
                // gives an empty list, and the cursor is not closed here.
                while (cursor.moveToNext()) {
                    val builder = rr.s_2.a()
                    builder.b(cursor.getString(1))
                    builder.c(bs.a_2.b(cursor.getInt(2)))
                    val extras = cursor.getString(3)
                    // A null column 3 leaves b null; otherwise the text is Base64-decoded with
                    // flags 0.
                    builder.b = if (extras == null) null else Base64.decode(extras, 0)
                    contexts.add(builder.a())
                }
                return contexts
            }
            20 -> {
                // Joins the blob column of all rows into one byte array
                val cursor = o as Cursor
                val chunks = ArrayList<ByteArray>()
                var totalLength = 0
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    chunks.add(blob)
                    totalLength += blob.size
                }
                // The first pass sums the lengths so the result is allocated once at its exact
                // size. For blobs of 3 and 5 bytes, the array has 8 bytes and the second blob is
                // copied at offset 3. No rows give an empty array.
                val joined = ByteArray(totalLength)
                var offset = 0
                for (index in 0 until chunks.size) {
                    val chunk = chunks[index]
                    System.arraycopy(chunk, 0, joined, offset, chunk.size)
                    offset += chunk.size
                }
                return joined
            }
            27 -> {
                val report = o as bw.a0_2
                val encoder = cw.a_2.a
                val writer = StringWriter()
                try {
                    // An IOException during encoding is ignored, so whatever the writer holds at
                    // that point is still returned as UTF-8 bytes.
                    encoder.a(report, writer)
                } catch (e: IOException) {
                }
                return writer.toString().toByteArray(Charset.forName("UTF-8"))
            }
            else -> return (o as xy.b_2).E()
        }
    }

    @Throws(IOException::class)
    override fun c(reader: JsonReader): Any? {
        return when (kind) {
            24 -> cw.a_2.d(reader)
            25 -> cw.a_2.b(reader)
            else -> cw.a_2.a(reader)
        }
    }

    override fun d(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices or a missing
        // applicationInfo give an empty string. A min SDK of 21 gives "21".
        return if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            applicationInfo.minSdkVersion.toString()
        } else {
            ""
        }
    }

    override fun e(value: ix.b_2) {
    }

    override fun g(enabled: Boolean) {
        when (kind) {
            9 -> {
                // Kind 9 acts only when enabled and bq.d0_2.b() is true. The ErrorReport entry
                // uses TypedCallback(14), whose g runs the stored-report branch at the end of this
                // method.
                if (enabled && bq.d0_2.b()) {
                    pq.g_2.c(pq.f_2(dx.n_2(10), pq.e_2.b_2.CrashReport))
                    pq.g_2.c(pq.f_2(TypedCallback(14), pq.e_2.b_2.ErrorReport))
                    pq.g_2.c(pq.f_2(v.g0_2(12), pq.e_2.b_2.AnrReport))
                }
            }
            10 -> {
            }
            12 -> {
                if (enabled) {
                    // Skipped when uq.a_2.b returns true for lq.c_2. An Exception from execute is
                    // dropped, and any other Throwable goes to uq.a_2.a.
                    if (!uq.a_2.b(lq.c_2::class.java)) {
                        try {
                            val task = cq.e_2(2)
                            try {
                                bq.k.c().execute(task)
                            } catch (e: Exception) {
                            }
                        } catch (e: Throwable) {
                            uq.a_2.a(lq.c_2::class.java, e)
                        }
                    }
                }
            }
            13 -> {
                if (enabled) {
                    // The dataset id is read before the request is built. If it is null, a
                    // NullPointerException leaves g uncaught, and request.d() is never reached.
                    val datasetId = eq.d_2.b
                    val behavior = bq.s_2.APP_EVENTS
                    try {
                        val request = bq.l_2(null, "/cloudbridge_settings" + bq.k.b(), null, bq.r_2.GET, eq.c_2(0))
                        if (datasetId == null) {
                            throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                        }
                        bq.k.h(behavior)
                        request.d()
                    } catch (e: JSONException) {
                        if (datasetId == null) {
                            throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                        }
                        ws.a_2.A(e)
                        bq.k.h(behavior)
                    }
                }
            }
            else -> {
                // Sends up to 1000 stored error reports, sorted by the comparator
                if (enabled) {
                    // Runs only when bq.d0_2.b() is true and pq.t_2.s() is false. A null report
                    // directory yields no files.
                    if (bq.d0_2.b() && !pq.t_2.s()) {
                        val reportDir = dt.a0_2.y()
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(rq.b_2(1))
                        }
                        val reports = ArrayList<vq.a_2>()
                        for (file in files) {
                            val report = vq.a_2(file)
                            // Files whose parsed b or c is null are skipped.
                            if (report.b != null && report.c != null) {
                                reports.add(report)
                            }
                        }
                        reports.sortWith(d0.o0_2(2))
                        val array = ea0.a_2()
                        var index = 0
                        // Only the first 1000 sorted reports go into the array, but the full list
                        // is handed to bq.d_2. With 1500 valid files, 500 are left out of the
                        // array.
                        while (index < reports.size && index < 1000) {
                            array.m(reports[index])
                            index++
                        }
                        dt.a0_2.M("error_reports", array, bq.d_2(reports, 2))
                    }
                }
            }
        }
    }

    /**
     * Returns the entry's c flag for every kind.
     */
    override fun h(info: androidx.camera.core.impl.r_2.b_2): Boolean {
        return info.c
    }

    // sRGB transfer function: linear value to encoded value, sign preserved
    override fun i(x: Double): Double {
        // The sign is stripped, the curve is applied to the magnitude, and copySign restores the
        // sign. For example, 0.5 gives about 0.735, -0.5 gives about -0.735, and 0.001, below the
        // threshold, gives about 0.0129.
        var value = if (x < 0.0) -x else x
        val divisor: Double
        if (value >= 0.0031308049535603718) {
            value = Math.pow(value, 0.4166666666666667) - 0.05213270142180095
            divisor = 0.9478672985781991
        } else {
            divisor = 0.07739938080495357
        }
        return Math.copySign(value / divisor, x)
    }

    override fun run() {
        // Passes the same fixed message to y_2.j for every kind.
        com.google.android.gms.common.internal.y_2.j("Impression store write success")
    }
}
