package androidx.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.telecom.Call;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.t1_2;
import androidx.compose.ui.platform.AndroidComposeView;

import collection.ItemVector;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.provider.FirebasePerfProvider;

import devices.DeviceCheck;

import dragging.DragHelper;

import exec.TaskQueue;

import flags.FlagState;

import fonts.FontInfo;

import e90.Function0;

import graphics.TypefaceCompat;
import graphics.TypefaceUtil;

import identity.AppUtility;
import identity.DeviceIdentifiers;
import identity.FetchManager;

import indexing.AppIndexingManager;
import indexing.IndexingLogger;

import java.nio.MappedByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import jobs.PendingJob;

import json.JsonList;
import json.JsonMap;

import panels.Panel;

import perfmetrics.AppState;
import perfmetrics.SessionInfo;
import perfmetrics.TraceRecord;

import runtime.Intrinsics;
import runtime.ValueRef;

import safety.CrashGuard;

import schedule.Pool;
import schedule.Releaser;

import sdk.ApiRequest;
import sdk.GraphResponse;
import sdk.RequestMethod;
import sdk.SdkContext;

import state.StateHolder;

import surface.SurfaceHolder;

import sync.SyncRunnable;
import sync.SyncTask;

import textinput.InputServiceAndroid;
import textinput.KeyboardController;

import timing.Timestamp;

import tracing.Trace;

import tracking.Tracker;
import tracking.TrackerState;

import util.Capture;
import util.Controller;
import util.Session;

/**
 * One Runnable for many tasks. m picks the branch, and n holds its target, cast per branch; a
 * wrong pairing throws ClassCastException.
 */
public final class i_2 implements Runnable {
    public final int m;
    public final Object n;

    public i_2(Object obj, int i) {
        this.m = i;
        this.n = obj;
    }

    /**
     * Loads the font, builds the metadata, and reports either success or failure to the listener.
     * loader.b() runs on both paths.
     */
    private final void a() {
        androidx.emoji2.text.k.b_2 loader = (androidx.emoji2.text.k.b_2) this.n;
        synchronized (loader.d) {
            // If the listener has already been cleared, the load is skipped entirely.
            if (loader.h == null) {
                return;
            }
        }
        try {
            FontInfo result = loader.d();
            int resultCode = result.resultCode;
            if (resultCode == 2) {
                synchronized (loader.d) {
                }
            }

            // Any nonzero code becomes an exception, which the outer catch reports to the
            // listener.
            if (resultCode != 0) {
                throw new RuntimeException(("fetchFonts result is not OK. (" + resultCode) + ")");
            }
            androidx.emoji2.text.m_2 repo;
            try {
                int version = Trace.version;
                Trace.Impl.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                androidx.emoji2.text.k.a_2 config = loader.c;
                Context context = loader.a;
                config.getClass();
                FontInfo[] fontsArray = new FontInfo[]{result};
                Typeface typeface = TypefaceCompat.impl.createFromFontInfo(context, fontsArray, 0);
                MappedByteBuffer mapByteBuffer = TypefaceUtil.mapFile(loader.a, result.uri);
                // Both the typeface and the mapped file are required; either one missing is
                // reported as a failure.
                if (mapByteBuffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                // Every beginSection is matched by exactly one endSection. On failure, the inner
                // catch ends the inner section and the outer catch ends the outer one.
                try {
                    Trace.Impl.beginSection("EmojiCompat.MetadataRepo.create");
                    repo = new androidx.emoji2.text.m_2(typeface, androidx.emoji2.text.l_2.a(mapByteBuffer));
                } catch (Throwable th) {
                    int level = Trace.version;
                    Trace.Impl.endSection();
                    throw th;
                }
                Trace.Impl.endSection();
            } catch (Throwable th) {
                int level = Trace.version;
                Trace.Impl.endSection();
                throw th;
            }
            Trace.Impl.endSection();

            // The listener is read under the same lock as the check at the top, since it can
            // change between the two reads.
            synchronized (loader.d) {
                androidx.emoji2.text.f_2.i_2 listener = loader.h;
                if (listener != null) {
                    listener.b(repo);
                }
            }
            loader.b();
        } catch (Throwable th2) {
            synchronized (loader.d) {
                androidx.emoji2.text.f_2.i_2 listener = loader.h;
                if (listener != null) {
                    listener.a(th2);
                }
            }
            loader.b();
        }
    }

    @Override
    public final void run() {
        switch (this.m) {
            case 0:
                ComponentActivity.f_2 holder = (ComponentActivity.f_2) this.n;
                Runnable runnable = holder.n;
                if (runnable != null) {
                    runnable.run();
                    // Cleared only after a normal return, so a runnable that throws stays pending.
                    holder.n = null;
                    return;
                }
                return;
            case 1:
                ((Toolbar) this.n).l();
                return;

            case 2:
                ((t1_2) this.n).a();
                return;
            case 3:
                ((Controller.Job) this.n).complete();
                return;
            case 4:
                Session session = (Session) this.n;
                session.finish(session);
                return;
            case 5:
                Capture.close((Capture) this.n);
                return;
            case 6:
                Releaser.release(((Pool.Entry) this.n).resource);
                return;
            case 7:
                ((HandlerThread) this.n).quitSafely();
                return;

            case 8:
                SurfaceHolder surfaceHolder = (SurfaceHolder) this.n;
                synchronized (surfaceHolder.lock) {
                    // The closed flag makes a second run a no-op. It is set last, so if a step
                    // throws, the resources are not marked closed.
                    if (!surfaceHolder.closed) {
                        surfaceHolder.reader.clearCallbacks();
                        surfaceHolder.reader.close();
                        surfaceHolder.surface.release();
                        surfaceHolder.closeListener.onClosed();
                        surfaceHolder.closed = true;
                        return;
                    }
                    return;
                }

            case 9:
                ((androidx.camera.core.q_2) this.n).e.cancel(true);
                return;

            case 10:
                TaskQueue taskQueue = (TaskQueue) this.n;
                taskQueue.getClass();
                taskQueue.drain();
                return;
            case 11:
                StateHolder.apply((StateHolder) this.n);
                return;

            case 12:
                AndroidComposeView androidComposeView = (AndroidComposeView) this.n;
                Class<?> viewClass = AndroidComposeView.F0;
                Intrinsics.checkNotNullParameter(androidComposeView, "this$0");
                androidComposeView.A0 = false;
                MotionEvent motionEvent = androidComposeView.u0;
                Intrinsics.checkNotNull(motionEvent);
                // 10 is ACTION_HOVER_EXIT; any other stored event means the hover state is
                // inconsistent and throws.
                if (motionEvent.getActionMasked() != 10) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
                }
                androidComposeView.J(motionEvent);
                return;
            case 13:
                InputServiceAndroid inputService = (InputServiceAndroid) this.n;
                Intrinsics.checkNotNullParameter(inputService, "this$0");
                inputService.pendingTask = null;
                boolean focused = inputService.view.isFocused();
                ItemVector queue = inputService.commands;
                // Commands queued while the view is unfocused are discarded without being applied.
                if (!focused) {
                    queue.clear();
                    return;
                }
                ValueRef receiver = new ValueRef<>();
                ValueRef receiver2 = new ValueRef<>();
                int count = queue.size;
                if (count > 0) {
                    Object[] array = queue.items;
                    int index = 0;
                    do {
                        InputServiceAndroid.Command command = (InputServiceAndroid.Command) array[index];
                        int ordinal = command.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                // Once an ordinal-1 command has been seen, later show or hide
                                // commands are ignored. Ordinal 0 or 1 resets both decisions, and
                                // the last command wins.
                                if (ordinal == 2 || ordinal == 3) {
                                    Object obj = receiver.element;
                                    if (!Intrinsics.areEqual(obj, Boolean.FALSE)) {
                                        receiver2.element = command == InputServiceAndroid.Command.ShowKeyboard;
                                    }
                                }
                            } else {
                                receiver.element = false;
                                receiver2.element = false;
                            }
                        } else {
                            receiver.element = true;
                            receiver2.element = true;
                        }
                        index++;
                    } while (index < count);
                }
                Object obj2 = receiver.element;
                // A restart requested by ordinal 0 happens before the keyboard change. Example:
                // ordinals 0 then 1 leave both values false, so the keyboard is hidden and then
                // input restarts.
                if (Intrinsics.areEqual(obj2, Boolean.TRUE)) {
                    inputService.controller.restartInput();
                }
                Boolean bool = (Boolean) receiver2.element;
                if (bool != null) {
                    boolean booleanValue = bool;
                    KeyboardController controller = inputService.controller;
                    if (booleanValue) {
                        controller.showKeyboard();
                    } else {
                        controller.hideKeyboard();
                    }
                }
                // A false value, from ordinal 1, restarts input after the keyboard change instead
                // of before it.
                if (Intrinsics.areEqual(obj2, Boolean.FALSE)) {
                    inputService.controller.restartInput();
                    return;
                }
                return;

            case 14:
                Function0 function0 = (Function0) this.n;
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                function0.invoke();
                return;
            case 15:
                a();
                return;
            case 16:
                ((PendingJob) this.n).getClass();
                Collections.emptyList();
                throw null;
            case 17:
                String appId = (String) this.n;
                AppIndexingManager manager = AppIndexingManager.INSTANCE;
                String zero = "0";
                // The whole branch is skipped once CrashGuard has disabled this class, and any
                // throwable is handed to CrashGuard.
                if (!CrashGuard.isDisabled(AppIndexingManager.class)) {
                    try {
                        boolean enabled = true;
                        Bundle bundle = new Bundle();
                        Context applicationContext = SdkContext.applicationContext();
                        DeviceIdentifiers androidDevice = DeviceIdentifiers.cached;
                        androidDevice = DeviceIdentifiers.Factory.from(applicationContext);
                        // Fixed order: model, attribution id or an empty string, "0", emulator
                        // flag "1" or "0", then locale.
                        JsonList extInfo = new JsonList();
                        String model = Build.MODEL;
                        if (model == null) {
                            model = "";
                        }
                        extInfo.add(model);
                        if ((androidDevice == null ? null : androidDevice.attributionId()) != null) {
                            extInfo.add(androidDevice.attributionId());
                        } else {
                            extInfo.add("");
                        }
                        extInfo.add(zero);
                        if (DeviceCheck.isEmulator()) {
                            extInfo.add("1");
                        } else {
                            extInfo.add(zero);
                        }

                        AppUtility appEventUtility = AppUtility.INSTANCE;
                        Locale locale;
                        try {
                            Resources localeResources = SdkContext.applicationContext().getResources();
                            Configuration localeConfig = localeResources.getConfiguration();
                            locale = localeConfig.locale;
                        } catch (Exception e2) {
                            locale = null;
                        }
                        // If the configuration cannot be read or has no locale, the default locale
                        // is used instead.
                        if (locale == null) {
                            Locale defaultLocale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault()");
                            locale = defaultLocale;
                        }
                        // Example: language "en" and country "US" give "en_US".
                        String localeTag = locale.getLanguage() + '_' + locale.getCountry();
                        extInfo.add(localeTag);
                        String stringValue = extInfo.toString();
                        Intrinsics.checkNotNullExpressionValue(stringValue, "extInfoArray.toString()");

                        bundle.putString("device_session_id", AppIndexingManager.deviceSessionId());
                        bundle.putString("extinfo", stringValue);
                        String appIndexingEndpoint = ApiRequest.endpoint;
                        // Locale.US keeps the path format independent of the device locale.
                        Locale appLocal = Locale.US;
                        Object[] values = new Object[1];
                        values[0] = appId;
                        String formatString = "%s/app_indexing_session";
                        String appIndexingString = String.format(appLocal, formatString, Arrays.copyOf(values, 1));
                        Intrinsics.checkNotNullExpressionValue(appIndexingString, "java.lang.String.format(locale, format, *args)");
                        ApiRequest indexingSession = new ApiRequest(null, appIndexingString, bundle, RequestMethod.POST, null, 32);
                        GraphResponse graphResponse = indexingSession.execute();

                        JsonMap responseJsonObject = graphResponse.json;
                        AtomicBoolean appIndexingEnabled = AppIndexingManager.indexingEnabled;
                        // Indexing stays enabled only if the response has JSON with a true flag; a
                        // missing or unreadable key counts as disabled.
                        if (responseJsonObject != null) {
                            boolean responseIsAppIndexingEnabled = false;
                            try {
                                String enabledKey = "is_app_indexing_enabled";
                                responseIsAppIndexingEnabled = responseJsonObject.getBoolean(enabledKey);
                            } catch (Exception e3) {
                            }
                            if (!responseIsAppIndexingEnabled) {
                                enabled = false;
                            }
                        } else {
                            enabled = false;
                        }
                        appIndexingEnabled.set(enabled);
                        // When indexing is disabled, the pending session is dropped; otherwise the
                        // logger, if any, is started.
                        if (!AppIndexingManager.indexingEnabled.get()) {
                            AppIndexingManager.pendingSession = null;
                        } else {
                            IndexingLogger appIndexingLogger = AppIndexingManager.logger;
                            if (appIndexingLogger != null) {
                                appIndexingLogger.start();
                            }
                        }
                        AppIndexingManager.checking = false;
                        return;
                    } catch (Throwable throwable) {
                        CrashGuard.handle(AppIndexingManager.class, throwable);
                    }
                }
                return;
            case 18:
                FetchManager.Callback callback = (FetchManager.Callback) this.n;
                FetchManager fetchManager = FetchManager.INSTANCE;
                callback.onCompleted();
                return;
            case 20:
                SideSheetBehavior.c_2 settleRunnable = (SideSheetBehavior.c_2) this.n;
                // b is cleared first; a is passed on again for as long as settle() keeps returning
                // true.
                settleRunnable.b = false;
                SideSheetBehavior behavior = settleRunnable.this$0;
                DragHelper viewDragHelper = behavior.i;
                if (viewDragHelper != null && viewDragHelper.settle()) {
                    settleRunnable.a(settleRunnable.a);
                    return;
                } else if (behavior.h == 2) {
                    behavior.s(settleRunnable.a);
                    return;
                } else {
                    return;
                }
            case 21:
                ((Panel) this.n).refresh(true);
                return;
            case 22:
                com.google.android.material.timepicker.e_2 timePicker = (com.google.android.material.timepicker.e_2) this.n;
                com.google.android.material.timepicker.k presenter = timePicker.E0;
                if (presenter instanceof com.google.android.material.timepicker.n_2) {
                    ((com.google.android.material.timepicker.n_2) presenter).c();
                    return;
                }
                return;
            case 23:
                SyncTask syncTask = (SyncTask) this.n;
                syncTask.client.executor().execute(new SyncRunnable(syncTask));
                return;

            case 24:
                FlagState flagState = (FlagState) this.n;
                boolean active = flagState.active;
                // True stays true only if not suppressed, and false always stays false. Example:
                // active with suppressed gives false.
                if (active && flagState.suppressed) {
                    active = false;
                } else if (active) {
                    active = true;
                }
                flagState.active = active;
                return;
            case 25:
                AppStartTrace appStartTraceBuffer = (AppStartTrace) this.n;
                AppStartTrace instance = AppStartTrace.A;
                appStartTraceBuffer.getClass();
                Timestamp processStartTime;
                int sdkInt = Build.VERSION.SDK_INT;
                // Example: a process started at elapsed 1,000,000 µs, read at elapsed 5,000,000
                // µs, gives a wall-clock start 4,000,000 µs before the current wall time.
                if ((sdkInt >= 24)) {
                    long proc1 = android.os.Process.getStartElapsedRealtime();
                    TimeUnit micro1 = TimeUnit.MILLISECONDS;
                    long microseconds1 = micro1.toMicros(proc1);
                    TimeUnit micro2 = TimeUnit.MILLISECONDS;
                    long microseconds2 = micro2.toMicros(System.currentTimeMillis());
                    TimeUnit micro3 = TimeUnit.NANOSECONDS;
                    long microseconds3 = micro3.toMicros(SystemClock.elapsedRealtimeNanos());
                    Timestamp processTimestamp = new Timestamp(microseconds1 - microseconds3 + microseconds2, microseconds1);
                    processStartTime = processTimestamp;
                } else {
                    // Below API 24, the provider's recorded start time is used as the process
                    // start.
                    Timestamp providerTimestamp = FirebasePerfProvider.getAppStartTime();
                    processStartTime = providerTimestamp;
                }
                Timestamp appStartTimeBuffer = appStartTraceBuffer.w;
                TraceRecord.Builder appStartBuilder = TraceRecord.newBuilder();
                appStartBuilder.setName("_experiment_app_start_ttid");
                long startMicros = processStartTime.epochMicros;
                appStartBuilder.setStartMicros(startMicros);
                // Durations subtract elapsed times, so changes to the wall clock do not skew them.
                long duration2 = appStartTimeBuffer.elapsedMicros - processStartTime.elapsedMicros;
                appStartBuilder.setDurationMicros(duration2);
                TraceRecord.Builder contentProvider = TraceRecord.newBuilder();
                contentProvider.setName("_experiment_classLoadTime");
                long timeStamp2 = FirebasePerfProvider.getAppStartTime().epochMicros;
                contentProvider.setStartMicros(timeStamp2);
                Timestamp firebasePerfTime = FirebasePerfProvider.getAppStartTime();
                firebasePerfTime.getClass();
                long duration1 = appStartTimeBuffer.elapsedMicros - firebasePerfTime.elapsedMicros;
                contentProvider.setDurationMicros(duration1);
                // prepare is called before each direct change to the builder's instance.
                appStartBuilder.prepare();
                TraceRecord.addChild(appStartBuilder.instance, contentProvider.build());
                SessionInfo appStartBuilderValues = appStartTraceBuffer.x.a();
                appStartBuilder.prepare();
                TraceRecord.addSession(appStartBuilder.instance, appStartBuilderValues);
                TraceRecord appStartMetric = appStartBuilder.build();
                AppState appStartDurationMetricStartedForeground = AppState.FOREGROUND_BACKGROUND;
                appStartTraceBuffer.n.c(appStartMetric, appStartDurationMetricStartedForeground);
                return;
            case 26:
                Tracker tracker = (Tracker) this.n;
                TrackerState trackerState = tracker.state;
                boolean trackingEnabled = tracker.enabled;
                // Both trackers always get the same enabled value.
                trackerState.primary.setEnabled(trackingEnabled);
                trackerState.secondary.setEnabled(trackingEnabled);
                return;
            default:
                // Any m not listed above, including 19, stops the call's DTMF tone.
                Call call = (Call) this.n;
                Intrinsics.checkNotNullParameter(call, "$it");
                call.stopDtmfTone();
                return;
        }
    }
}
