/*
 * Dispatches on type to one of many unrelated jobs, casting target and argument to whatever that
 * branch expects, so a mismatched pair fails with ClassCastException when run rather than at
 * construction. Branches cover camera capture listeners, use-case detachment and camera closing,
 * image processing, surface termination, profile-installer scheduling, install pings and app-event
 * queues, performance metric collection and in-call tone playback. Some branches post further work
 * to an executor, and branch 9 reports failures by posting a new instance with type 10. Any type
 * without a case of its own, including 6 and 14, runs the tone playback default.
 */
package app.camera;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.facebook.FacebookException;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import app.callcontrol.ToneController;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

// Runs one of several small tasks, chosen by type, on a target object with an argument.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch taken by run(); because it is final, an instance performs the same job
     * every time it is run.
     */
    public final int type;
    /**
     * Both target and argument are cast inside the chosen branch, so their runtime classes must
     * match what that branch expects.
     */
    public final Object target;
    public final Object argument;

    public TaskRunnable(final int type, final Object target, final Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ((d0.h_2) target).c((a1.x0_2) argument);
                break;
            }
            case 1: {
                // Listeners that return true from a() for this result are collected first and
                // removed after the loop, because removing from the HashSet while iterating it
                // would throw ConcurrentModificationException; listeners returning false stay
                // registered for later results.
                n_2.b_2 captureCallback = (n_2.b_2) target;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) argument;
                int i = n_2.b_2.c;
                captureCallback.getClass();
                HashSet hashSet = new HashSet();
                HashSet listeners = captureCallback.a;
                for (n_2.c_2 listener : (HashSet<n_2.c_2>) listeners) {
                    if (listener.a(totalCaptureResult)) {
                        hashSet.add(listener);
                    }
                }
                if (!hashSet.isEmpty()) {
                    listeners.removeAll(hashSet);
                }
                break;
            }
            case 2: {
                u_2 camera = (u_2) target;
                List list = (List) argument;
                camera.getClass();
                ArrayList arrayList = new ArrayList();
                boolean classMatched = false;
                // A use case counts as detached only if its name is in the attach map and that
                // entry's flag c is true; such names are removed from the map and gathered for the
                // message.
                for (u_2.e_2 useCaseInfo : (Collection<u_2.e_2>) list) {
                    LinkedHashMap attachInfos = camera.m.b;
                    String name = useCaseInfo.d();
                    if (attachInfos.containsKey(name) && ((androidx.camera.core.impl.r_2.b_2) attachInfos.get(name)).c) {
                        camera.m.b.remove(useCaseInfo.d());
                        arrayList.add(useCaseInfo.d());
                        if (useCaseInfo.e() == androidx.camera.core.l_2.class) {
                            classMatched = true;
                        }
                    }
                }
                // When no name was removed, for example because an earlier run already detached
                // them, the branch ends without touching the camera.
                if (!arrayList.isEmpty()) {
                    camera.q("Use cases [" + TextUtils.join(", ", arrayList) + "] now DETACHED for camera", null);
                    if (classMatched) {
                        camera.s.h.getClass();
                    }
                    camera.g();
                    if (camera.m.c().isEmpty()) {
                        camera.s.l.e(false);
                    } else {
                        camera.I();
                    }
                    // With no attach info left, shutdown follows the code from v_2.c(camera.L):
                    // code 1 sets state 1, codes 2 and 5 set state 5 and call r() only when t.a()
                    // returned true, code 3 sets state 5 and calls o(), and any other code is only
                    // reported through q.
                    if (camera.m.b().isEmpty()) {
                        camera.s.g();
                        camera.A();
                        camera.s.p(false);
                        camera.x = camera.v();
                        camera.q("Closing camera.", null);
                        int state = v_2.c(camera.L);
                        if (state == 1) {
                            dt.a0_2.r(null, camera.v_3 == null);
                            camera.B(1);
                        } else if (state == 2 || state == 5) {
                            boolean closing = camera.t.a();
                            camera.B(5);
                            if (closing) {
                                dt.a0_2.r(null, camera.u());
                                camera.r();
                            }
                        } else if (state == 3) {
                            camera.B(5);
                            camera.o();
                        } else {
                            camera.q("close() ignored due to being in state: ".concat(a2.d_2.j(camera.L)), null);
                        }
                    } else {
                        // Otherwise, with use cases still attached, H() and A() run, and x()
                        // follows only while L equals 4.
                        camera.H();
                        camera.A();
                        if (camera.L == 4) {
                            camera.x();
                        }
                    }
                    break;
                }
                break;
            }
            case 3: {
                w.s_2.b_2 stateCallbackWrapper = (w.s_2.b_2) target;
                CameraDevice device = (CameraDevice) argument;
                // The wrapped callback receives onOpened on whatever thread executes this
                // runnable, not on the thread that produced the device.
                CameraDevice.StateCallback stateCallback = stateCallbackWrapper.a;
                stateCallback.onOpened(device);
                break;
            }
            case 4: {
                a0.c_2 scheduler = (a0.c_2) target;
                scheduler.b((r3.b_2.a_2) argument);
                break;
            }

            case 5: {
                b0.b_2 scanner = (b0.b_2) target;
                d0.g0_2.a_2 detector = (d0.g0_2.a_2) argument;
                scanner.getClass();
                detector.a(scanner);
                break;
            }

            case 7: {
                androidx.camera.core.m_2.b nested = (androidx.camera.core.m_2.b) target;
                d0.g0_2.a_2 callback = (d0.g0_2.a_2) argument;
                callback.a(nested.this$0);
                break;
            }
            case 8: {
                m4.a_2 consumer = (m4.a_2) target;
                Surface surface = (Surface) argument;
                consumer.a(new androidx.camera.core.b_2(3, surface));
                break;
            }
            case 9: {
                // On success the image and the request's callback are posted together to the
                // executor from h1_2.b0(); failures are posted to the same executor as a type 10
                // instance carrying the callback and the exception.
                c0.d_2 processor = (c0.d_2) target;
                c0.d_2.a_2 request = (c0.d_2.a_2) argument;
                processor.getClass();
                c0.e_2 callback = request.b();
                try {
                    // Calling getClass() on request.b() throws NullPointerException when it is
                    // null; that exception is caught below and reported as a processing failure.
                    request.b().getClass();
                    androidx.camera.core.j_2 image = processor.a(request);
                    androidx.datastore.preferences.protobuf.h1_2.b0().execute(new j.r_2(14, callback, image));
                } catch (ImageCaptureException e) {
                    androidx.datastore.preferences.protobuf.h1_2.b0().execute(new TaskRunnable(10, callback, e));
                } catch (RuntimeException e2) {
                    ImageCaptureException imageCaptureException = new ImageCaptureException(0, "Processing failed.", e2);
                    androidx.datastore.preferences.protobuf.h1_2.b0().execute(new TaskRunnable(10, callback, imageCaptureException));
                }
                break;
            }
            case 10: {
                ((c0.e_2) target).getClass();
                throw null;
            }
            case 11: {
                c0.j_2 holder = (c0.j_2) target;
                androidx.camera.core.j_2 image = (androidx.camera.core.j_2) argument;
                Objects.requireNonNull(holder.b());
                Objects.requireNonNull(image);
                break;
            }
            case 12: {
                // get() blocks the running thread until the surface's future e completes; argument
                // is a stack trace string that appears only in the failure report.
                DeferrableSurface surface = (DeferrableSurface) target;
                String stackTrace = (String) argument;
                Size size = DeferrableSurface.i;
                surface.getClass();
                try {
                    surface.e.get();
                    // DeferrableSurface.l and k are static, so the decremented count passed to f
                    // is shared by every DeferrableSurface, not kept per surface.
                    surface.f(DeferrableSurface.l.decrementAndGet(), DeferrableSurface.k.get(), "Surface terminated");
                } catch (Exception e) {
                    b0.n0_2.b("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
                    // On failure the closed flag c and use count b are read under the surface's
                    // lock a, and the original exception is kept as the cause of the
                    // IllegalArgumentException.
                    synchronized (surface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, Boolean.valueOf(surface.c), Integer.valueOf(surface.b)), e);
                    }
                }

                break;
            }
            case 13: {
                d0.k0_2 observable = (d0.k0_2) target;
                d0.k0_2.a_2 update = (d0.k0_2.a_2) argument;
                observable.a.h(update);
                break;
            }
            case 15: {
                androidx.datastore.preferences.protobuf.e_2.j(target);
                throw null;
            }
            case 16: {
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) target;
                Context context = (Context) argument;

                profileInstallerInitializer.getClass();
                // From API level 28 the handler comes from ProfileInstallerInitializer.b_2.a on
                // the main looper; earlier versions get a plain main-looper Handler.
                Handler asyncHandler = Build.VERSION.SDK_INT >= 28 ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // The delay is 5000 ms plus a random 0 to 999 ms: Math.max(1000, 1) is 1000, so
                // nextInt returns 0..999 and the post fires between 5000 and 5999 ms later.
                asyncHandler.postDelayed(new androidx.activity.b_2(context, 16), (new Random().nextInt(Math.max(1000, 1))) + 5000);
                break;
            }
            case 17: {
                Context context = (Context) target;
                String applicationId = (String) argument;
                bq.k sdkInstance = bq.k.a;
                f90.k.f(applicationId, "$applicationId");
                f90.k.e(context, "applicationContext");
                bq.k sdk = bq.k.a;
                sdk.getClass();
                // The whole body is skipped when uq.a_2.b(sdk) returns true, and any Throwable
                // escaping it goes to uq.a_2.a instead of the caller; branches 18, 19, 21 and 22
                // use the same guard with their own classes.
                if (!uq.a_2.b(sdk)) {
                    try {
                        try {
                            pq.a_2 cached = pq.a_2.f;
                            pq.a_2 identifiers = pq.a_2.a_3.a(context);
                            SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                            String pingKey = f90.k.l("ping", applicationId);
                            // Zero, the default when the key is absent, is treated as no earlier
                            // ping for this application id.
                            long lastPing = sharedPreferences.getLong(pingKey, 0L);
                            ea0.b_2 installEvent;
                            try {
                                HashMap hashMap = kq.e_2.a;
                                installEvent = kq.e_2.a(kq.e_2.a_2.MOBILE_INSTALL_EVENT, identifiers, cq.i_2.a_2.a(context), bq.k.e(context), context);
                            } catch (JSONException jSONException) {
                                throw new FacebookException("An error occurred while publishing install.", jSONException);
                            }

                            String format = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                            f90.k.e(format, "java.lang.String.format(format, *args)");
                            bq.k.o.getClass();
                            String requestTag = bq.l_2.j;
                            bq.l_2 request = bq.l_2.c_2.h(null, format, installEvent, null);

                            // The current time is stored only when no earlier time was recorded
                            // and request.c().c is null, so later runs leave the first recorded
                            // time in place.
                            if (lastPing == 0L && request.c().c == null) {
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putLong(pingKey, System.currentTimeMillis());
                                edit.apply();
                            }
                        } catch (Exception unused) {
                            pq.t_2 utility = pq.t_2.a;
                        }
                    } catch (Throwable th2) {
                        uq.a_2.a(sdk, th2);
                    }
                }

                break;
            }
            case 18: {
                cq.a_2 accessTokenAppId = (cq.a_2) target;
                cq.r_2 appEvents = (cq.r_2) argument;
                String tag = cq.g_2.a;
                if (!uq.a_2.b(cq.g_2.class)) {
                    try {
                        f90.k.f(accessTokenAppId, "$accessTokenAppId");
                        f90.k.f(appEvents, "$appEvents");
                        cq.h_2.a(accessTokenAppId, appEvents);
                    } catch (Throwable th3) {
                        uq.a_2.a(cq.g_2.class, th3);
                    }
                }
                break;
            }
            case 19: {
                View view = (View) target;
                dq.d_2 tracker = (dq.d_2) argument;
                HashMap hashMap2 = dq.d_2.q;
                if (!uq.a_2.b(dq.d_2.class)) {
                    try {
                        f90.k.f(view, "$view");
                        f90.k.f(tracker, "this$0");
                        // Only EditText views are handed to the tracker; any other view is ignored
                        // without error.
                        if (view instanceof EditText) {
                            tracker.b(view);
                        }
                    } catch (Throwable th4) {
                        uq.a_2.a(dq.d_2.class, th4);
                    }
                }

                break;
            }
            case 20: {
                Integer key = (Integer) target;
                List list = (List) argument;
                f90.k.f(list, "$processedEvents");
                // Events are handled only for a key absent from eq.f_2.a and present in eq.f_2.b;
                // any other key leaves the shared list and counter unchanged.
                if (!t80.u_2.m0(eq.f_2.a, key)) {
                    if (t80.u_2.m0(eq.f_2.b, key)) {
                        // Counter e caps how often events are prepended: starting from 0, five
                        // runs each insert the list at index 0 and raise e to 5, and the sixth
                        // clears the list from b() and resets e to 0.
                        if (eq.f_2.e >= 5) {
                            eq.f_2.b().clear();
                            eq.f_2.e = 0;
                        } else {
                            eq.f_2.b().addAll(0, (Collection) list);
                            eq.f_2.e += 1;
                        }
                    }
                }
                break;

            }
            case 21: {
                String str = (String) target;
                fq.e_2 indexer = (fq.e_2) argument;
                String tag = fq.e_2.e;
                if (!uq.a_2.b(fq.e_2.class)) {
                    try {
                        f90.k.f(str, "$tree");
                        f90.k.f(indexer, "this$0");
                        pq.t_2.a.getClass();
                        byte[] bytes = str.getBytes(n90.a_2.b);
                        f90.k.e(bytes, "(this as java.lang.String).getBytes(charset)");
                        // The tree string's bytes are hashed with MD5 by pq.t_2.p and compared
                        // with indexer.d, so an unchanged tree is not sent again, while a null
                        // hash always sends.
                        String hash = pq.t_2.p("MD5", bytes);
                        Date date = bq.a_2.x;
                        bq.a_2 accessToken = bq.a_2.b_2.b();
                        if (hash == null || !f90.k.a(hash, indexer.d)) {
                            indexer.b(fq.e_2.a_2.a(str, accessToken, bq.k.b()), hash);
                        }
                    } catch (Throwable th5) {
                        uq.a_2.a(fq.e_2.class, th5);
                    }
                }
                break;
            }
            case 22: {
                iq.e_2 manager = (iq.e_2) target;
                Runnable queryPurchaseHistoryRunnable = (Runnable) argument;
                iq.e_2.b_2 companion = iq.e_2.s;
                if (!uq.a_2.b(iq.e_2.class)) {
                    try {
                        f90.k.f(manager, "this$0");
                        f90.k.f(queryPurchaseHistoryRunnable, "$queryPurchaseHistoryRunnable");
                        // A new ArrayList copy of manager.r is passed, so d works on a snapshot
                        // that later changes to r do not alter.
                        manager.d(new ArrayList<>(manager.r), queryPurchaseHistoryRunnable);
                    } catch (Throwable th6) {
                        uq.a_2.a(iq.e_2.class, th6);
                    }
                }
                break;
            }
            case 23: {
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int m = JobInfoSchedulerService.m;

                // The false argument to jobFinished tells the platform not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                break;
            }
            case 24: {
                dx.k.b_2 task = (dx.k.b_2) target;
                ThreadPoolExecutor threadPoolExecutor = dx.k.e;
                task.getClass();
                throw null;
            }
            case 25: {
                ox.l_2 receiver = (ox.l_2) target;
                Intent intent = (Intent) argument;
                receiver.getClass();
                // receiver.getClass() only forces a NullPointerException for a null target; the
                // intent itself goes to the static ox.l_2.a.
                ox.l_2.a(intent);
                break;
            }

            case 26: {
                sx.v_2 cache = (sx.v_2) target;
                Context context = (Context) argument;
                // Preferences are opened lazily, once: a cache that already holds them keeps its
                // instance, and a null context leaves the field null for a later run.
                if (cache.a == null && context != null) {
                    cache.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                break;
            }
            case 27: {
                zx.a_2 collector = (zx.a_2) target;
                cy.h_2 reading = (cy.h_2) argument;
                ux.a_2 logger = zx.a_2.g;
                // Readings for which b returns null are dropped, and every non-null metric is
                // appended to the collector's list a; branch 28 does the same with c and list b.
                dy.e_2 metric = collector.b(reading);
                if (metric != null) {
                    collector.a.add(metric);
                }
                break;
            }
            case 28: {
                zx.f_2 collector = (zx.f_2) target;
                cy.h_2 reading = (cy.h_2) argument;
                ux.a_2 logger = zx.f_2.f;
                dy.b_2 metric = collector.c(reading);
                if (metric != null) {
                    collector.b.add(metric);
                }
                break;
            }

            default: {
                ToneController toneController = (ToneController) target;
                ToneController.ToneGeneratorInfo toneGeneratorInfo = (ToneController.ToneGeneratorInfo) argument;

                f90.k.f(toneController, "this$0");
                f90.k.f(toneGeneratorInfo, "$info");
                ToneGenerator toneGenerator = null;

                try {
                    try {
                        // If the constructor throws, toneGenerator stays null and the finally
                        // block skips release but still counts down the latch.
                        toneGenerator = new ToneGenerator(toneGeneratorInfo.stream, toneGeneratorInfo.volume);
                        toneGenerator.startTone(toneGeneratorInfo.tone);
                        // Block until the playback is complete.
                        toneController.getPlayer().getClass();
                        CountDownLatch countDownLatch = toneController.playbackLatch;
                        if (countDownLatch != null) {
                            // await returns after toneLengthMillis even if no other thread counts
                            // the latch down, so playback waits at most that long; a null latch
                            // means no wait at all.
                            countDownLatch.await(toneGeneratorInfo.toneLengthMillis, TimeUnit.MILLISECONDS);
                            toneController.getPlayer().getClass();
                        }
                    } catch (InterruptedException e) {
                        // Interruption is only logged; the finally block still releases the
                        // generator and counts down the latch.
                        Log.d("EPhoneLogTag", "Interrupted while playing in-call tone.");
                    }
                } finally {
                    if (toneGenerator != null) {
                        toneGenerator.release();
                    }
                    // Signal that the tone playback has completed.
                    CountDownLatch countDownLatch2 = toneController.playbackLatch;
                    if (countDownLatch2 != null) {
                        countDownLatch2.countDown();
                    }
                    toneController.getPlayer().getClass();
                }
                break;
            }
        }
    }
}
