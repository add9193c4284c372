/*
 * Packs many unrelated single-method callbacks into one class, with the int mode fixed at
 * construction choosing which branch each method takes. Mode numbers are shared across methods, so
 * one instance behaves differently per interface. Mode 10, for example, schedules a
 * restriction-rule reload in onStateChanged but returns the shared CompletedSignal from apply.
 * getDeviceType and h ignore mode, and extractComponents gives the same result for every mode.
 * Several branches read SDK state through static fields and follow the CrashGuard pattern: check
 * isDisabled, then hand any Throwable to handle.
 */
package app.camera;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.components.ComponentRegistrar;

import app.analytics.events.DeprecatedEventFilter;
import messaging.JsonReader2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskDispatcher implements functions.Transformer, androidx.camera.core.impl.r_2.a_2, color.Observer,
        components.ComponentRuntime.RegistrarProcessor, features.FeatureGate.Callback,
        persistence.EventStore.StoreFunction, versions.VersionComponent.Extractor, transforms.Mapper,
        reports.ReportJsonParser.ObjectParser, reactive.Listener {
    public final int mode;

    public TaskDispatcher(final int mode) { this.mode = mode; }

    @Override
    public final List extractComponents(final ComponentRegistrar componentRegistrar) {
        // Every mode takes the default branch, so this returns the registrar's own component list.
        switch (this.mode) {
            default: {
                return componentRegistrar.getComponents();
            }
        }
    }

    @Override
    public final Object apply(final Object obj) {
        Object o = null;
        // Each listed mode performs an unrelated conversion. An unlisted mode, such as 2 or 10,
        // returns the shared CompletedSignal instance whatever obj is.
        switch (this.mode) {
            case 0: {
                // Autoboxing makes this test for Boolean.TRUE. For example, [false, true] gives
                // true and an empty list gives false.
                o = ((List)obj).contains(true);
                break;
            }
            case 1: {
                o = null;
                break;
            }
            case 6: {
                o = ((sqlite.StatementHandle)obj).evaluate();
                break;
            }
            case 13: {

                final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)obj;
                final encoding.PayloadEncoding storeEncoding = persistence.EventStore.defaultEncoding;
                // The join keeps only transport contexts that have at least one event, and
                // DISTINCT collapses a context with several events into one row. The cursor is
                // passed to withCursor together with an EventFlowSource(19), and the result is
                // cast to List.
                o = (List)persistence.EventStore.withCursor(sqLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new EventFlowSource(19));
                break;
            }
            case 14: {

                final Cursor cursor = (Cursor)obj;
                final encoding.PayloadEncoding storeEncoding = persistence.EventStore.defaultEncoding;
                Long n;
                // Reads column 0 of the first row as a long. An empty cursor yields 0L instead of
                // failing.
                if (cursor.moveToNext()) {
                    n = cursor.getLong(0);
                }
                else {
                    n = 0L;
                }
                o = n;
                break;
            }
            case 20: {
                final List list = (List)obj;
                // A null list fails here with a NullPointerException saying the source is null,
                // before any IterableSource is built.
                if (list == null) {
                    throw new NullPointerException("source is null");
                }
                o = new streams.IterableSource<>(list);
                break;
            }
            case 21: {

                final JsonReader2 jsonReader2 = (JsonReader2) obj;
                // Only message kinds 0 to 3 can be displayed
                final int code = HashUtil.code(jsonReader2.getContent().getMessageType());
                // Displayable messages come back wrapped in OptionalResult. Others are logged and
                // replaced by the shared EmptyResult, so this branch never returns null.
                if (code == 0 || code == 1 || code == 2 || code == 3) {
                    o = results.OptionalResult.of(jsonReader2);
                    break;
                }
                com.google.android.gms.common.internal.y_2.j("Filtering non-displayable message");
                o = emptyresults.EmptyResult.INSTANCE;
                break;
            }
            default: {
                o = completion.CompletedSignal.INSTANCE;
                break;
            }
        }
        return o;
    }

    @Override
    public final Object parseFromJson(final JsonReader jsonReader) throws IOException {
        final int mode = this.mode;
        // Mode 17 reads a file entry and mode 18 a thread entry. Every other mode delegates to
        // ReportJsonParser.readValue.
        switch (mode) {
            case 17: {
                final encoders.ReportEncoder encoder = reports.ReportJsonParser.encoder;
                jsonReader.beginObject();
                String filename = null;
                String missing = "";
                byte[] contents = null;
                // Unknown keys are skipped, and a repeated key overwrites its earlier value.
                while (jsonReader.hasNext()) {
                    final String key = jsonReader.nextName();
                    switch (key) {
                        case "contents": {
                            contents = Base64.decode(jsonReader.nextString(), 2);
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                            continue;
                        }
                        case "filename": {
                            filename = jsonReader.nextString();
                            if (filename == null) {
                                throw new NullPointerException("Null filename");
                            }
                            continue;
                        }
                        default: {
                            jsonReader.skipValue();
                            continue;
                        }
                    }
                }
                jsonReader.endObject();
                // Missing fields are gathered after the object is closed, so one exception names
                // all of them. For example, an object with neither key fails with "Missing
                // required properties: filename contents".
                if (filename == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new model.FileEntry(filename, contents);
            }
            case 18: {
                final encoders.ReportEncoder encoder = reports.ReportJsonParser.encoder;
                String missing = "";
                jsonReader.beginObject();
                Integer importance = null;
                String name = null;
                model.ReportList frames = null;
                while (jsonReader.hasNext()) {
                    final String key = jsonReader.nextName();
                    switch (key) {
                        case "name": {
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            continue;
                        }
                        case "importance": {
                            importance = jsonReader.nextInt();
                            continue;
                        }
                        case "frames": {
                            // The frames array is handed to parseArray along with an
                            // EventFlowSource(26), which is used for its elements.
                            frames = reports.ReportJsonParser.parseArray(jsonReader, new EventFlowSource(26));
                            continue;
                        }
                        default: {
                            jsonReader.skipValue();
                            continue;
                        }
                    }
                }
                jsonReader.endObject();
                if (name == null) {
                    missing = " name";
                }
                if (importance == null) {
                    missing = missing.concat(" importance");
                }
                if (frames == null) {
                    missing = androidx.fragment.app.w0_2.i(missing, " frames");
                }
                // This check must come before intValue(). An absent importance is null, and
                // unboxing it would throw NullPointerException instead of the
                // IllegalStateException that lists the missing fields.
                if (missing.isEmpty()) {
                    return new model.ThreadEntry(name, importance.intValue(), frames);
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            default: {
                return reports.ReportJsonParser.readValue(jsonReader);
            }
        }
    }

    @Override
    public final String getDeviceType(final Context context) {
        // Features are checked in a fixed order and the first match wins, so a device reporting
        // both television and automotive gives "tv". The automotive check runs only on API 23+,
        // the embedded check only on API 26+, and no match returns an empty string.
        final int sdkInt = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    @Override
    public final void onStateChanged(final boolean b) {
        // A false argument never does work in any mode, and mode 9 does nothing even for true. The
        // default branch is listed first, but Java still selects cases 8 to 11 by value, so modes
        // such as 0 or 3 reach it.
        switch (this.mode) {
            default: {
                if (!b) {
                    return;
                }
                final AtomicBoolean started = monitoring.Monitor.started;
                final Class<monitoring.Monitor> monitorClass = monitoring.Monitor.class;

                // The class lock plus getAndSet(true) make the start sequence run once. A later
                // true call, even on another thread, finds started already set and returns.
                synchronized (monitorClass) {
                    if (safety.CrashGuard.isDisabled(monitorClass)) {
                        return;
                    }
                    try {
                        if (monitoring.Monitor.started.getAndSet(true)) {
                            return;
                        }

                        final sdk.SdkContext sdkContext = sdk.SdkContext.INSTANCE;
                        // Monitor.start runs only when SdkSettings is enabled, but the sampler
                        // below is scheduled either way.
                        if (sdk.SdkSettings.isEnabled()) {
                            monitoring.Monitor.start();
                        }
                        final int samplerFlags = monitoring.Sampler.flags;
                        if (safety.CrashGuard.isDisabled(monitoring.Sampler.class)) {
                            return;
                        }

                        try {
                            // Sampling begins at once and repeats every 500 ms on the shared
                            // scheduler. started stays true even if this scheduling throws.
                            monitoring.Sampler.scheduler.scheduleAtFixedRate(monitoring.Sampler.task, 0, 500, TimeUnit.MILLISECONDS);
                            return;
                        }
                        catch (final Throwable t) {
                            safety.CrashGuard.handle(monitoring.Sampler.class, t);
                        }
                    }
                    catch (final Throwable t2) {
                        safety.CrashGuard.handle(monitorClass, t2);
                    }
                }
                return;
            }
            case 8: {
                final sdk.SdkContext sdkContext = sdk.SdkContext.INSTANCE;
                if (b) {
                    final int trackerFlags = tracking.ViewTracker.flags;
                    final Class<tracking.ViewTracker> trackerClass = tracking.ViewTracker.class;
                    if (safety.CrashGuard.isDisabled(trackerClass)) {
                        return;
                    }
                    try {
                        // The new listener is added before the asynchronous load starts, so it is
                        // already in the list when that load runs.
                        final tracking.SettingsListener listener = new tracking.SettingsListener();
                        features.SettingsFetcher.listeners.add(listener);
                        features.SettingsFetcher.loadAsync();
                        return;
                    }
                    catch (final Throwable t3) {
                        safety.CrashGuard.handle(trackerClass, t3);
                    }
                    return;
                }
                return;
            }
            case 9: {
                final sdk.SdkContext sdkContext = sdk.SdkContext.INSTANCE;
                return;
            }
            case 10: {
                if (b) {
                    final restrictions.RestrictionManager manager = restrictions.RestrictionManager.INSTANCE;
                    final Class<restrictions.RestrictionManager> managerClass = restrictions.RestrictionManager.class;
                    if (safety.CrashGuard.isDisabled(managerClass)) {
                        return;
                    }
                    try {
                        try {
                            // The restriction-rule reload, MaintenanceTask id 4, runs on the SDK
                            // executor rather than this thread. An Exception from execute is
                            // caught and not passed on, while any other throwable goes to
                            // CrashGuard.handle.
                            sdk.SdkContext.getExecutor().execute(new MaintenanceTask(4));
                        }
                        catch (final Exception e) {
                            final features.SdkLogger logger = features.SdkLogger.INSTANCE;
                            final sdk.SdkContext sdkContext = sdk.SdkContext.INSTANCE;
                        }
                    }
                    catch (final Throwable t4) {
                        safety.CrashGuard.handle(managerClass, t4);
                    }
                    return;
                }
                return;
            }
            case 11: {
                if (!b) {
                    return;
                }
                final DeprecatedEventFilter instance = DeprecatedEventFilter.instance;
                final Class<DeprecatedEventFilter> filterClass = DeprecatedEventFilter.class;
                if (safety.CrashGuard.isDisabled(filterClass)) {
                    return;
                }
                try {
                    // The filter is marked enabled before the deprecated-event list loads, so it
                    // stays enabled even if loading throws.
                    DeprecatedEventFilter.enabled = true;
                    DeprecatedEventFilter.instance.loadDeprecatedEvents();
                }
                catch (final Throwable t5) {
                    safety.CrashGuard.handle(filterClass, t5);
                }
                return;
            }
        }
    }

    @Override
    public final boolean h(final androidx.camera.core.impl.r_2.b_2 state) {
        // Returns true only when both flags d and c of the given state are set, and the result
        // does not depend on mode.
        return state.d && state.c;
    }

    @Override
    public final double srgbToLinear(double n) {
        // Only mode 3 applies the curve; every other mode returns n unchanged.
        switch (this.mode) {
            case 3: {
                final float[] table = color.ColorSpaceTables.table;
                // sRGB transfer function, mirrored around zero for negative values
                final double magnitude = n < 0.0 ? -n : n;
                // At or above the 0.04045 threshold the magnitude goes through the power curve,
                // and below it a straight line; copySign then restores the sign. For example, 0.5
                // gives about 0.214 and -0.02 gives about -0.00155.
                return Math.copySign(magnitude >= 0.04045
                        ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : magnitude * 0.07739938080495357, n);
            }
            default: {
                return n;
            }
        }
    }
}
