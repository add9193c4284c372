/*
 * Runs one of eight jobs: kinds 0 through 6 each pick a branch, and any other value runs the
 * event-scheduling branch. The constructor stores four untyped arguments. Each branch casts them
 * to the types it needs, so a caller must pass them in the order that branch reads them, or run()
 * fails with ClassCastException. The branches share no state; each one acts only on the objects it
 * was given.
 */
package app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.Locale

// Runnable whose work is selected by `kind`, using the four stored arguments.
class TaskRunnable2(
    @JvmField val delegate: Any?,
    @JvmField val delegate1: Any?,
    @JvmField val delegate2: Any?,
    @JvmField val calls: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val camera = delegate as v.u_2
                val useCaseId = delegate1 as String
                val sessionConfig = delegate2 as androidx.camera.core.impl.q_2
                val useCaseConfig = calls as androidx.camera.core.impl.s_2
                camera.q("Use case " + useCaseId + " ACTIVE", null)
                val attachState = camera.m
                val attachInfos = attachState.b
                // Looks up the entry for this use case id in the map b of m. When there is none,
                // it builds one from the two configs and stores it, so the flag set below always
                // lands on the stored entry.
                var attachInfo = attachInfos.get(useCaseId) as androidx.camera.core.impl.r_2.b_2?
                if (attachInfo == null) {
                    attachInfo = androidx.camera.core.impl.r_2.b_2(sessionConfig, useCaseConfig)
                    attachInfos.put(useCaseId, attachInfo)
                }
                // d is set to true on new and existing entries alike, and only then are f (given
                // the id and both configs) and H called.
                attachInfo.d = true
                attachState.f(useCaseId, sessionConfig, useCaseConfig)
                camera.H()
            }
            1 -> {
                val camera = delegate as v.u_2
                val session = delegate1 as v.a1_2
                val surface = delegate2 as DeferrableSurface
                val runnable = calls as Runnable
                // The session is removed from B before y(session) supplies the first future, and
                // surface.a() is called before surface.d() supplies the second.
                camera.B.remove(session)
                val releaseFuture = camera.y(session)
                surface.a()
                // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before
                // g0.m_2 combines the two futures. The runnable is then registered on that result
                // through a, and h1_2.S() is passed to both calls.
                val futures = Arrays.asList<ev.e_2>(releaseFuture, surface.d())
                g0.m_2(ArrayList(futures), false, androidx.datastore.preferences.protobuf.h1_2.S())
                    .a(runnable, androidx.datastore.preferences.protobuf.h1_2.S())
            }
            2 -> {
                val callback = delegate as w.f_2.b_2
                val session = delegate1 as CameraCaptureSession
                val request = delegate2 as CaptureRequest
                val result = calls as TotalCaptureResult
                // Forwards the session, request and result unchanged to onCaptureCompleted on the
                // callback's field a.
                callback.a.onCaptureCompleted(session, request, result)
            }
            3 -> {
                val textureView = delegate as n0.q_2
                val surface = delegate1 as Surface
                val surfaceReleaseFuture = delegate2 as ev.e_2
                val surfaceRequest = calls as androidx.camera.core.q_2
                b0.n0_2.a("TextureViewImpl", "Safe to release surface.")
                // b() runs at most once per stored listener, because l is cleared right after it.
                val listener = textureView.l
                if (listener != null) {
                    (listener as n0.h_2).b()
                    textureView.l = null
                }
                // The surface is released even when no listener was set.
                surface.release()
                // g and h are cleared only when they still hold the very objects this task
                // captured (reference equality), so a newer future or request stored after the
                // task was created is left in place.
                if (textureView.g === surfaceReleaseFuture) {
                    textureView.g = null
                }
                if (textureView.h === surfaceRequest) {
                    textureView.h = null
                }
            }
            4 -> {
                val cameraProviderFuture = delegate as ev.e_2
                val surfaceProvider = delegate1 as androidx.camera.core.l_2.d_2
                val lifecycleOwner = delegate2 as androidx.lifecycle.o_2
                val analysis = calls as androidx.camera.core.e_2
                // Builds a preview, attaches the surface provider through z, then gets the
                // provider from the future. c() is called before a receives the owner, b0.o_2.c,
                // the preview and the analysis.
                val preview = androidx.camera.core.l_2.b_2().c()
                preview.z(surfaceProvider)
                val cameraProvider = cameraProviderFuture.get() as androidx.camera.lifecycle.c_2
                cameraProvider.c()
                cameraProvider.a(lifecycleOwner, b0.o_2.c, preview, analysis)
            }
            5 -> {
                val cameraProvider = delegate as androidx.camera.lifecycle.c_2
                val lifecycleOwner = delegate1 as androidx.lifecycle.o_2
                val imageAnalysis = delegate2 as androidx.camera.core.e_2
                val previewView = calls as n0.i_2
                val preview = androidx.camera.core.l_2.b_2().c()
                preview.z(previewView.surfaceProvider)
                // Unlike kind 4, the selector is built from a set holding the single filter
                // d0.i0_2(1), and a receives the analysis before the preview.
                val filters = LinkedHashSet<b0.l_2>()
                filters.add(d0.i0_2(1))
                val cameraSelector = b0.o_2(filters)
                cameraProvider.c()
                cameraProvider.a(lifecycleOwner, cameraSelector, imageAnalysis, preview)
            }
            6 -> {
                val viewData = delegate as ea0.b_2
                val buttonText = delegate1 as String
                val owner = delegate2 as oq.f_2
                val pathId = calls as String
                // The body runs only when uq.a_2.b returns false for oq.f_2. Any Exception inside
                // it is silently dropped, while other Throwables are passed to uq.a_2.a.
                if (!uq.a_2.b(oq.f_2::class.java)) {
                    try {
                        try {
                            // A null app name throws NullPointerException, which the inner catch
                            // swallows, so the task ends with no prediction.
                            val appName = pq.t_2.k(bq.k.a())
                                ?: throw NullPointerException("null cannot be cast to non-null type java.lang.String")
                            val appNameLower = appName.lowercase(Locale.getDefault())
                            val denseFeatures = oq.a_2.a(appNameLower, viewData)
                            val textFeature = oq.a_2.c(buttonText, owner.p, appNameLower)
                            // A null feature vector, or null predictions, also ends the task
                            // quietly.
                            if (denseFeatures != null) {
                                val predictions = lq.c_2.f(
                                    lq.c_2.a_2.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(denseFeatures),
                                    arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    // Only the first prediction is used. It is always stored
                                    // against pathId, and it is passed on with the button text and
                                    // features unless it equals "other"; for example, "other" is
                                    // stored but goes no further.
                                    val predictedEvent = predictions[0]
                                    oq.b_2.a(pathId, predictedEvent)
                                    if (predictedEvent != "other") {
                                        oq.f_2.a_2.c(predictedEvent, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        uq.a_2.a(oq.f_2::class.java, e)
                    }
                }
            }
            else -> {
                val scheduler = delegate as wr.a_2
                val transportContext = delegate1 as rr.s_2
                val callback = delegate2 as or.h_2
                val event = calls as rr.n_2
                val logger = wr.a_2.f
                try {
                    // The backend is looked up by the name from transportContext.b(). An unknown
                    // name sends an IllegalArgumentException to the callback instead of throwing.
                    val backend = scheduler.c.a(transportContext.b())
                    if (backend == null) {
                        val message = String.format("Transport backend '%s' is not registered", transportContext.b())
                        logger.warning(message)
                        callback.a(IllegalArgumentException(message))
                    } else {
                        // The event goes through the backend's a, then m0.d_2 wraps it with the
                        // scheduler and context for scheduler.e.f. After that, callback.a(null)
                        // reports success.
                        val decoratedEvent = backend.a(event)
                        scheduler.e.f(m0.d_2(scheduler, transportContext, decoratedEvent))
                        callback.a(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from the lookup, decoration or scheduling is written to
                    // logger.warning with its message and handed to the callback rather than
                    // thrown.
                    logger.warning("Error scheduling event " + e.message)
                    callback.a(e)
                }
            }
        }
    }
}
