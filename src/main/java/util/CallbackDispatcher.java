/*
 * Routes many unrelated callback interfaces through one class. The final kind field picks a branch
 * inside each interface method, and that branch casts the shared target field to the type it
 * needs. apply either sends a gzip JSON POST and turns the reply into a status object, moves a
 * stream state machine to STREAMING, returns a holder's pending result, or builds a chain of steps
 * for a profile lookup. attachCompleter either stores a completer on the target or starts a
 * capture request that later completes it; chainTask chains remote config loads, and transferValue
 * maps a double through a color transfer curve. A kind that does not fit the target's runtime type
 * fails with ClassCastException only when the interface method is called, not at construction.
 */
package util;

import android.graphics.ColorSpace;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.util.Log;

import androidx.camera.core.CameraControl;

import bridge.Bridge;
import camera.capture.CaptureSessionManager;
import colors.ColorTransform;
import colors.TransferFunction;
import com.google.firebase.encoders.EncodingException;
import app.state.PreferenceKeys;
import common.RangeUtils;
import completion.CompleterHolder;
import configload.ActivationStep;
import configload.RemoteConfigLoader;
import configstore.ConfigSnapshot;
import deferred.DeferredComponent;
import deferred.DeferredValue;
import filtering.AnyMatchStep;
import filtering.FilterStep;
import flattening.FlattenStep;
import functional.FunctionHelpers;
import functions.Transformer;
import futures.CallbackToFutureAdapter;
import interop.RequestOptions;
import jsonmodel.JsonReader2;
import combining.ExpandStep;
import combining.FallbackStep;
import combining.JustStep;
import combining.PeekStep;
import kotlinsupport.Intrinsics;
import kt.Handler2;
import kt.Task;
import kt.TaskUtils;
import linking.FutureLinker;
import mapping.FlatMapStep;
import mapping.MapStep;
import nativebridge.NativeBridge;
import nativebridge.NativeComponent;
import app.callbacks.ConfigSource;
import profile.ProfileConsumer;
import app.callbacks.ProfileFetcher;
import profile.ProfileMapper;
import propagation.CancellationPropagator;
import reactive.AsyncValue;
import registry.Registrar;
import rxfunctions.Listener;
import streaming.StateMachine;
import streaming.StreamInfo;
import surfaces.SurfaceHolder;
import transport.CctTransportBackend;
import transportjson.JsonParser;
import transportlog.TransportLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Each instance serves one callback role chosen at construction; both fields are final, so the
 * role never changes afterwards, and any kind not listed in a method's switch falls through to
 * that method's default branch.
 */
public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, CaptureSessionManager.SessionSource,
        androidx.camera.core.h_2.h_3.b_2, Transformer, TransferFunction, Registrar,
        DeferredValue.DeferredProvider, Listener, Handler2 {
    // Selects which callback this instance stands for.
    public final int kind;
    /**
     * Object that the selected branch casts and acts on; its runtime type must match what the
     * branch for kind expects, or the cast throws when the callback runs.
     */
    public final Object target;

    /**
     * Used by kind 5; writes k while holding the reader's lock object a, so code that reads k
     * under that same lock sees the completer.
     */
    private void setCompleter(CallbackToFutureAdapter.Completer completer) {
        androidx.camera.core.m_2 imageReader = (androidx.camera.core.m_2) target;
        synchronized (imageReader.a) {
            imageReader.k = completer;
        }
    }

    /**
     * Takes no copy and does no validation, so a mismatched kind and target pair is only found
     * when a callback is invoked.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Switches on kind 13, 9 and 6, with every other kind going to the profile lookup; all
     * throwables from any branch reach the catch at the end.
     */
    @Override
    public Object apply(Object obj) {
        try {
            switch (kind) {
                case 13:
                    CctTransportBackend cctTransportBackend = (CctTransportBackend) target;
                    CctTransportBackend.a_2 request = (CctTransportBackend.a_2) obj;
                    // Calling getClass on the backend throws NullPointerException here if target
                    // is null, before any connection is opened.
                    cctTransportBackend.getClass();
                    URL url = request.a;
                    String tag = TransportLog.getTag("CctTransportBackend");
                    // Level 4 is Log.INFO, so the URL is only formatted when info logging is
                    // enabled for this tag.
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", new Object[]{url}));
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // Connect timeout is fixed at 30 seconds, while the read timeout comes from
                    // the backend's g field.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(cctTransportBackend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here; they come back to the caller as a status
                    // with the Location URL, handled further down.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.1.8"}));
                    // The body is written gzip-compressed, and gzip is also requested for the
                    // reply.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The key header is only sent when the request carries a key; a null key sends
                    // the POST without it.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Nested try blocks close the gzip stream and then the raw output stream,
                    // attaching any close failure as suppressed so the first error stays the one
                    // thrown; closing the gzip stream writes its trailer before the response is
                    // read.
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                // The backend's encoder a serializes payload b into a character
                                // writer layered over the gzip stream.
                                cctTransportBackend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                            } catch (Throwable error) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                                throw error;
                            }
                            gZIPOutputStream.close();
                        } catch (Throwable error) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                            }
                            throw error;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (UnknownHostException | ConnectException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctTransportBackend.b_3(500, null, 0);
                    } catch (EncodingException | IOException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new CctTransportBackend.b_3(400, null, 0);
                    }
                    // Errors from reading the status are not caught in this branch; they go to the
                    // outer catch and are rethrown unchanged.
                    int responseCode = httpURLConnection.getResponseCode();
                    String statusTag = TransportLog.getTag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", new Object[]{Integer.valueOf(responseCode)}));
                    }
                    TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // Only 301, 302 and 307 count as redirects; the Location header is parsed into
                    // a URL for the caller to retry against.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new CctTransportBackend.b_3(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0);
                    }
                    // Any other non-200 code, for example 404, returns that code with no URL and
                    // zero wait, and the body is never read.
                    if (responseCode != 200) {
                        return new CctTransportBackend.b_3(responseCode, null, 0);
                    }
                    InputStream inputStream = httpURLConnection.getInputStream();
                    CctTransportBackend.b_3 transportResponse;
                    try {
                        // Decompresses only when the reply says exactly gzip; comparing from the
                        // constant avoids a NullPointerException when the header is absent.
                        InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                        try {
                            // The waitMillis value parsed from the JSON reply becomes the third
                            // field of the result; other reply fields are not kept.
                            transportResponse = new CctTransportBackend.b_3(responseCode, null, JsonParser.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).waitMillis);
                        } catch (Throwable error) {
                            if (gZIPInputStream != null) {
                                try {
                                    gZIPInputStream.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                            }
                            throw error;
                        }
                        if (gZIPInputStream != null) {
                            gZIPInputStream.close();
                        }
                    } catch (Throwable error) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return transportResponse;
                // Ignores obj and always returns null after changing the state.
                case 9:
                    ((StateMachine) target).setState(StreamInfo.State.STREAMING);
                    return null;
                // Ignores obj and hands back whatever result the holder currently keeps.
                case 6:
                    return ((SurfaceHolder) target).pendingResult;
                default:
                    ProfileFetcher profileFetcher = (ProfileFetcher) target;
                    JsonReader2 jsonReader2 = (JsonReader2) obj;
                    profileFetcher.getClass();
                    // A reader that already holds a value is wrapped and returned at once, with no
                    // config load.
                    if (jsonReader2.hasValue()) {
                        return AsyncValue.of(jsonReader2);
                    }
                    ConfigSource configSource = profileFetcher.configSource;
                    configSource.getClass();
                    // Uses the alternate entry's key when HashUtil.matches accepts the reader's
                    // kind against 1, and the primary entry's key otherwise.
                    String id = HashUtil.matches(jsonReader2.getKind(), 1) ? jsonReader2.getAlternate().getKey() : jsonReader2.getPrimary().getKey();
                    // Each step below wraps the one built before it, so the stages run in this
                    // order and the MapStep returned at the end is the outermost.
                    MapStep mapStep = new MapStep<>(configSource.load(), new TypedCallback(29));
                    FlattenStep flattenStep = new FlattenStep<>(mapStep, new TaskDispatcher(20));
                    FilterStep filterStep = new FilterStep<>(flattenStep, new profile.CallbackDispatcher(20));
                    // A null key is rejected here, before it reaches the equality predicate.
                    if (id == null) {
                        throw new NullPointerException("element is null");
                    }
                    // Keeps the filtered results to be checked against the chosen key by equality.
                    AnyMatchStep anyMatchStep = new AnyMatchStep<>(filterStep, new FunctionHelpers.EqualsPredicate<>(id));
                    ExpandStep expandStep = new ExpandStep<>(anyMatchStep, new ProfileMapper(4));
                    Boolean fallback = Boolean.FALSE;
                    if (fallback == null) {
                        throw new NullPointerException("item is null");
                    }
                    // Supplies a JustStep holding FALSE as the fallback for the expand step.
                    FallbackStep fallbackStep = new FallbackStep<>(expandStep, new FunctionHelpers.ConstantSupplier<>(new JustStep<>(fallback)));
                    // The peek step hands the original reader to the consumer alongside the
                    // flowing values.
                    PeekStep peekStep = new PeekStep<>(fallbackStep, new ProfileConsumer(jsonReader2, 3));
                    FlatMapStep flatMapStep = new FlatMapStep<>(peekStep, new profile.CallbackDispatcher(23));
                    return new MapStep<>(flatMapStep, new MultiCallback(jsonReader2, 22));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a text label for the operation whose completer was attached; each case either stores
     * the completer or arranges for something else to complete it.
     */
    @Override
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 0:
                CategoryEventSource.CaptureSession captureSession = (CategoryEventSource.CaptureSession) target;
                WalletViewEventSource walletViewEventSource = captureSession.cameraControl.meteringControl;
                // When metering is inactive, the completer fails at once with
                // OperationCanceledException and no request is sent.
                if (walletViewEventSource.active) {
                    androidx.camera.core.impl.d_2.a_2 builder = new androidx.camera.core.impl.d_2.a_2();
                    builder.c = walletViewEventSource.template;
                    // The new request reuses the metering control's template, and builder flag e
                    // is set to true.
                    builder.e = true;
                    androidx.camera.core.impl.m_2 options = androidx.camera.core.impl.m_2.B();
                    CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    // Value 1 for CONTROL_AE_PRECAPTURE_TRIGGER is the START constant, so this
                    // request asks the camera to begin its auto-exposure precapture sequence.
                    options.E(RequestOptions.optionFor(key), 1);
                    builder.c(new RequestOptions(androidx.camera.core.impl.n_2.A(options)));
                    // The completer goes to the callback attached to the request, which completes
                    // it once the request finishes.
                    builder.b(new WalletConfigEventSource(completer));
                    walletViewEventSource.control.submitCaptureRequests(Collections.singletonList(builder.d()));
                } else {
                    completer.b(new CameraControl.OperationCanceledException("Camera is not active."));
                }
                // Set on both paths, including when the camera was inactive and the completer
                // already failed.
                captureSession.state.preCaptureTriggered = true;
                return "AePreCapture";
            case 1:
                ((CategoryEventSource.ResultWaiter) target).completer = completer;
                return "waitFor3AResult";
            case 2:
                AccountHomeState accountHomeState = (AccountHomeState) target;
                // The check and the assignment share one lock so two callers cannot both see an
                // empty slot; the precondition is that no release completer is set yet.
                synchronized (accountHomeState.lock) {
                    PreferenceKeys.checkState("Release completer expected to be null", accountHomeState.releaseCompleter == null);
                    accountHomeState.releaseCompleter = completer;
                    return "Release[session=" + accountHomeState + "]";
                }
            case 5:
                setCompleter(completer);
                return "ProcessingImageReader-close";
            case 7:
                ((CompleterHolder) target).completer = completer;
                return "CaptureCompleteFuture";
            default:
                // Links the propagator with the completer through FutureLinker, with false as the
                // flag.
                CancellationPropagator cancellationPropagator = (CancellationPropagator) target;
                FutureLinker.propagate(false, cancellationPropagator, completer, androidx.datastore.preferences.protobuf.h1_2.S());
                return "nonCancellationPropagating[" + cancellationPropagator + "]";
        }
    }

    /**
     * Level 3 is Log.DEBUG; the component is published into componentRef whether or not the
     * message is logged.
     */
    @Override
    public void onNativeComponentAvailable(DeferredComponent component) {
        NativeBridge nativeBridge = (NativeBridge) target;
        nativeBridge.getClass();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        nativeBridge.componentRef.set((NativeComponent) component.get());
    }

    /**
     * Kind 20 runs the config activation chain, and every other kind returns a task already
     * finished with target.
     */
    @Override
    public Task chainTask(Object obj) {
        switch (kind) {
            case 20:
                RemoteConfigLoader remoteConfigLoader = (RemoteConfigLoader) target;
                Void ignored = (Void) obj;
                // Both stores start loading before whenAll, so the two loads are not made to wait
                // on each other.
                Task<ConfigSnapshot> fetchedTask = remoteConfigLoader.fetchedStore.load();
                Task<ConfigSnapshot> activeTask = remoteConfigLoader.activeStore.load();
                Task allTask = TaskUtils.whenAll(fetchedTask, activeTask);
                ActivationStep activationStep = new ActivationStep(remoteConfigLoader, fetchedTask, activeTask);
                // ActivationStep runs on the loader's executor only once both load tasks have
                // finished, and it receives both so it can read their results.
                return allTask.j(remoteConfigLoader.executor, activationStep);
            default:
                com.google.firebase.remoteconfig.internal.a_2.a_3 fetchResponse = (com.google.firebase.remoteconfig.internal.a_2.a_3) target;
                ConfigSnapshot snapshot = (ConfigSnapshot) obj;
                int[] values = com.google.firebase.remoteconfig.internal.a_2.j;
                return TaskUtils.forResult(fetchResponse);
        }
    }

    /**
     * Forwards the bundle to the bridge's listener unchanged.
     */
    @Override
    public void forwardBundle(Bundle bundle) {
        ((Bridge) target).listener.forwardBundle(bundle);
    }

    /**
     * Kind 10 applies a color space's transfer curve, and every other kind applies a clamped
     * transfer.
     */
    @Override
    public double transferValue(double d) {
        switch (kind) {
            case 10:
                ColorSpace colorSpace = (ColorSpace) target;
                Intrinsics.f(colorSpace, "$this_composeColorSpace");
                // Works only for RGB color spaces; any other ColorSpace fails this cast.
                return ((ColorSpace.Rgb) colorSpace).getEotf().applyAsDouble(d);
            default:
                ColorTransform colorTransform = (ColorTransform) target;
                Intrinsics.f(colorTransform, "this$0");
                // Runs the base transfer first, then passes its result with the transform's min
                // and max to RangeUtils.clamp.
                return RangeUtils.clamp(colorTransform.baseTransfer.transferValue(d), colorTransform.min, colorTransform.max);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) to end a
        // branch.
        throw (T) thrown;
    }
}
