/*
 * A single class implements many callback interfaces, and the integer mode fixed at construction
 * chooses which branch each method runs; then and h ignore the mode. The consumer and action
 * methods log the results of cache, rate-limit and fetch work. Apply and test turn cursors,
 * database handles, entries and flags into simple values. Parse decodes a binary image record from
 * JSON, create builds components from a container, and then turns a raw token into a timed token.
 * onCompleted starts or stops monitoring features once a gate reports its state. Instances hold no
 * state besides mode and act only on static singletons and flags.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.hardware.camera2.TotalCaptureResult;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import analysis.Analyzer;

import campaigns.CampaignEntry;
import campaigns.FetchResponse;

import collection.Collector;

import com.google.android.gms.common.internal.q_2;
import com.google.android.gms.common.internal.y_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

import crash.CrashHandler;

import crashreport.BinaryImage;
import crashreport.ReportFormat;

import encoders.DataEncoder;

import encoding.Encoding;

import eventstore.EventStore;

import features.FeatureGate;
import features.FeatureSettings;
import features.RequestHooks;

import functions.Action;
import functions.Consumer;
import functions.Function;
import functions.Predicate;

import instruments.InstrumentReport;
import instruments.ReportFileFilter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import json.ParamsObject;

import jwt.ClaimsParser;

import monitoring.Monitor;

import org.json.JSONException;

import reporting.Reporter;

import reportjson.ReportJsonParser;

import sdk.ReportCallback;
import sdk.Request;
import sdk.RequestBatch;
import sdk.RequestTask;
import sdk.Sdk;
import sdk.SdkSettings;

import shield.CrashShield;

import sqlite.Database;
import sqlite.Statement;

import storage.InstrumentFiles;

import tasks.SuccessContinuation;
import tasks.Task;
import tasks.Tasks;

import threads.ThreadCheck;

import tokens.RawToken;
import tokens.Token;

import tracking.TrackingManager;

import transform.Transformer;

import versions.LibraryVersion;
import versions.UserAgentPublisher;
import versions.VersionComponent;
import versions.VersionRegistry;

/**
 * Callback implementation for several functional interfaces; the mode index
 * picks the behaviour of each method.
 */
public final class CallbackDispatcher
        implements Consumer, ComponentFactory, Transformer,
        androidx.camera.core.impl.r_2.a_2, FeatureGate.Callback, EventStore.Function,
        VersionComponent.VersionExtractor, SuccessContinuation,
        ReportJsonParser.ObjectDecoder, Action, Function, Predicate {

    /**
     * Set once by the caller and never changed; it selects the branch in every method except then
     * and h, and a value with no branch of its own falls to the last branch of that method.
     */
    public final int mode;

    public CallbackDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public void accept(Object v) {
        // Mode 0 logs a fixed message without the throwable's text, while modes above 2 log the
        // throwable's message; a value of the wrong type for the mode throws ClassCastException at
        // the cast.
        if (this.mode == 0) {
            Throwable t = (Throwable) v;
            Log.e("FIAM.Headless", "Impression store write failure");
        } else if (this.mode == 1) {
            FetchResponse r = (FetchResponse) v;
            y_2.j("Fetched from cache");
        } else if (this.mode == 2) {
            Boolean r = (Boolean) v;
            y_2.k("App foreground rate limited ? : " + r);
        } else {
            Throwable t = (Throwable) v;
            y_2.l("Service fetch error: " + t.getMessage());
        }
    }

    @Override
    public Object apply(Object v) {
        // Mode 0 answers false for every capture result without reading it.
        if (this.mode == 0) {
            TotalCaptureResult vr = (TotalCaptureResult) v;
            return false;
        } else if (this.mode == 3) {
            Database vr = (Database) v;
            return vr.status();
        } else if (this.mode == 4) {
            Database vr = (Database) v;
            return vr.getPath();
        } else if (this.mode == 5) {
            Statement vr = (Statement) v;
            return vr.execute();
        } else if (this.mode == 11) {
            Cursor c = (Cursor) v;
            Encoding f = EventStore.ENCODING;
            // Reads the first column of the next row as a Long, or null when no row is left; a
            // cursor over one row holding 42 gives 42 on the first call and null on the second.
            return !c.moveToNext() ? null : Long.valueOf(c.getLong(0));
        } else if (this.mode == 12) {
            Cursor c = (Cursor) v;
            Encoding f = EventStore.ENCODING;
            // True when the query returned at least one row, whatever the cursor position.
            return c.getCount() > 0 ? true : false;
        } else if (this.mode == 13) {
            // Advances the cursor and reports whether a row was there.
            return ((Cursor) v).moveToNext();
        }
        // Every mode without its own branch, such as 1, 2 or 6 to 10, treats the value as a
        // campaign entry.
        return ((CampaignEntry) v).getContent();
    }

    @Override
    public boolean test(Object v) {
        // Mode 22 keeps only entries whose own id and payload id are both non-empty; a null or
        // empty value in either gives false.
        if (this.mode == 22) {
            MessageEntry r = (MessageEntry) v;
            return TextUtils.isEmpty(r.getId())
                    || TextUtils.isEmpty(r.getPayload().getId()) ? false : true;
        }
        // Every other mode negates the Boolean, so a null value throws NullPointerException on
        // unboxing.
        Boolean r = (Boolean) v;
        return !r;
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Mode 17 hands off to the shared object reader; every other mode reads one binary image
        // object field by field.
        if (this.mode == 17) {
            return ReportJsonParser.readObject(reader);
        }
        DataEncoder encoder = ReportJsonParser.ENCODER;
        BinaryImage.Builder builder = new BinaryImage.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            // Fields may come in any order and unknown names are skipped, so after the loop the
            // reader sits at the end of the object, which endObject requires.
            switch (key) {
                case "name": {
                    String name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.name = name;
                    break;
                }
                case "size":
                    builder.size = reader.nextLong();
                    break;
                case "uuid": {
                    // The uuid arrives Base64-encoded; flag 2 is Base64.NO_WRAP, and the decoded
                    // bytes are turned back into text with the report charset.
                    byte[] bytes = Base64.decode(reader.nextString(), 2);
                    builder.uuid = new String(bytes, ReportFormat.CHARSET);
                    break;
                }
                case "baseAddress":
                    builder.baseAddress = reader.nextLong();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Fields absent from the JSON stay at the builder's defaults.
        return builder.build();
    }

    @Override
    public String extract(Context context) {
        String fallback = "";
        // Mode 14 reports the target SDK level as text, so a target of 33 gives "33"; a missing
        // ApplicationInfo gives the fallback.
        if (this.mode == 14) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : fallback;
        }
        // Other modes ask which package installed this app; getInstallerPackageName returns null
        // when that is unknown, and the fallback is returned then.
        String installerPackageName = context.getPackageManager()
                .getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : fallback;
    }

    @Override
    public Object create(ComponentContainer container) {
        if (this.mode == 0) {
            return AbtRegistrar.a(container);
        } else if (this.mode == 1) {
            return TransportRegistrar.a(container);
        } else if (this.mode == 2) {
            // Every LibraryVersion registered in the container is handed to the publisher.
            Set versions = container.setOf(LibraryVersion.class);
            VersionRegistry registry = VersionRegistry.instance;
            // Lazy creation of the shared registry: the second read inside the lock stops two
            // threads that both saw null from each creating and storing their own instance.
            if (registry == null) {
                synchronized (VersionRegistry.class) {
                    registry = VersionRegistry.instance;
                    if (registry == null) {
                        registry = new VersionRegistry();
                        VersionRegistry.instance = registry;
                    }
                }
            }
            return new UserAgentPublisher(versions, registry);
        }
        return RemoteConfigRegistrar.a(container);
    }

    @Override
    public Task then(Object v) {
        RawToken raw = (RawToken) v;
        int kind = Token.TOKEN_KIND;
        q_2.j(raw);
        long expiresInMillis;
        try {
            // Converts the expiry from seconds to milliseconds, so "3600" gives 3,600,000 and
            // "1.5" gives 1,500.
            expiresInMillis = (long) (Double.parseDouble(raw.expiresIn.replace("", "")) * 1000.0);
        } catch (NumberFormatException e) {
            // Fall back to the difference between two claims of the token itself
            Map<String, Object> claims = ClaimsParser.parse(raw.token);
            long baseTime = Token.readLongClaim("", claims);
            // With exp 2,000 and a base claim of 1,400 the expiry comes out as 600,000 ms.
            expiresInMillis = 1000L * (Token.readLongClaim("exp", claims) - baseTime);
        }
        // The expiry is a duration, so the token is stamped with the current time as its start.
        return Tasks.forResult(new Token(raw.token, expiresInMillis, System.currentTimeMillis()));
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Mode 6 only reads the Sdk instance and does nothing with the flag.
        if (this.mode == 6) {
            Sdk sdk = Sdk.INSTANCE;
        } else if (this.mode == 7) {
            // Mode 7 starts tracking only when enabled; a disabled result leaves tracking as it
            // was.
            if (enabled) {
                TrackingManager tracking = TrackingManager.INSTANCE;
                // When isBlocked reports the class this does nothing; otherwise any throwable from
                // start goes to CrashShield.report instead of escaping the callback.
                if (!CrashShield.isBlocked(TrackingManager.class)) {
                    try {
                        TrackingManager.enabled = true;
                        TrackingManager.INSTANCE.start();
                    } catch (Throwable t) {
                        CrashShield.report(TrackingManager.class, t);
                    }
                }
            }
        } else if (this.mode == 8) {
            if (enabled) {
                Monitor monitor = Monitor.INSTANCE;
                if (!CrashShield.isBlocked(Monitor.class)) {
                    try {
                        // The started flag is set before initialize runs, so it stays true even if
                        // initialize throws.
                        Monitor.started.set(true);
                        Monitor.initialize();
                    } catch (Throwable t) {
                        CrashShield.report(Monitor.class, t);
                    }
                }
            }
        } else if (this.mode == 9) {
            // Mode 9 is the only branch that acts on both outcomes, setting the collector's active
            // flag to match enabled under the same guard each way.
            Reporter reporter = Reporter.INSTANCE;
            if (enabled) {
                Collector collector = Collector.INSTANCE;
                if (!CrashShield.isBlocked(Collector.class)) {
                    try {
                        Collector.active.set(true);
                    } catch (Throwable t) {
                        CrashShield.report(Collector.class, t);
                    }
                }
            } else {
                Collector collector = Collector.INSTANCE;
                if (!CrashShield.isBlocked(Collector.class)) {
                    try {
                        Collector.active.set(false);
                    } catch (Throwable t) {
                        CrashShield.report(Collector.class, t);
                    }
                }
            }
        } else if (enabled) {
            // Install the crash handler, then upload stored instrument reports when crash shielding is on
            synchronized (CrashHandler.LOCK) {
                Sdk sdk = Sdk.INSTANCE;
                // Pending crash reports are sent inside the lock before the handler is installed,
                // and only when reporting is enabled.
                if (SdkSettings.isReportingEnabled()) {
                    CrashHandler.Reports.sendPending();
                }
                // The handler is installed at most once; a later call finds the stored instance
                // and only warns. The previous default handler is passed to the new one.
                if (CrashHandler.installed != null) {
                    Log.w("", "Already enabled!");
                } else {
                    Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(CrashHandler.installed = new CrashHandler(previousHandler));
                }
            }
            FeatureGate crashShieldGate = FeatureGate.INSTANCE;
            // Everything in this block runs only when the CrashShield feature is on, and
            // CrashShield.enabled is set only after pending reports have been queued.
            if (FeatureGate.isEnabled(FeatureGate.Feature.CrashShield)) {
                Analyzer.enabled = true;
                if (SdkSettings.isReportingEnabled() && !FeatureSettings.isRestricted()) {
                    File directory = InstrumentFiles.getDirectory();
                    File[] files;
                    // A missing directory and a failed listing (listFiles returns null on an I/O
                    // error) both give an empty array, so the loop below runs zero times.
                    if (directory == null) {
                        files = new File[0];
                    } else {
                        files = directory.listFiles(new ReportFileFilter(0));
                        if (files == null) {
                            files = new File[0];
                        }
                    }
                    ArrayList<Request> requests = new ArrayList<>();
                    for (File file : files) {
                        InstrumentReport report = new InstrumentReport(file);
                        // Invalid reports are skipped, and a report whose JSON parameters cannot
                        // be built is dropped without a log.
                        if (report.isValid()) {
                            ParamsObject params = new ParamsObject();
                            try {
                                params.putValue(report.toString(), "crash_shield");
                                String tag = Request.TAG;
                                // The path is the application id followed by /instruments, so id
                                // 123 gives 123/instruments.
                                String path = String.format("%s/instruments",
                                        Arrays.copyOf(new Object[]{Sdk.getApplicationId()}, 1));
                                // Each request carries a callback that holds its own report.
                                requests.add(Request.Companion.newPostRequest(null, path, params,
                                        new ReportCallback(report, 1)));
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                    // Nothing is sent when no valid report was found; otherwise all requests go
                    // out as one batch, passed to the hooks first and then run on the SDK
                    // executor.
                    if (!requests.isEmpty()) {
                        RequestBatch batch = new RequestBatch(requests);
                        String tag = Request.TAG;
                        RequestHooks.prepare(batch);
                        new RequestTask(batch).executeOnExecutor(Sdk.getExecutor(), new Void[0]);
                    }
                }
                CrashShield.enabled = true;
            }
            FeatureGate threadCheckGate = FeatureGate.INSTANCE;
            if (FeatureGate.isEnabled(FeatureGate.Feature.ThreadCheck)) {
                int state = ThreadCheck.STATE;
            }
        }
    }

    @Override
    public boolean h(androidx.camera.core.impl.r_2.b_2 info) {
        return info.c;
    }

    @Override
    public void run() {
        // Mode 19 logs a rate limiter write; every other mode logs a cache write.
        if (this.mode == 19) {
            y_2.j("Rate limiter client write success");
        } else {
            y_2.j("Wrote to cache");
        }
    }

}
