/*
 * Turns notification action intents into OtpAction calls on a lazily resolved OtpActionHandler.
 * The companion factory packs an OtpNotification into an OtpParcel under the "otp" extra of a
 * "COPY" intent aimed at this service. onStartCommand reads that parcel back for "COPY" and
 * "CONTENT", checks the text again with OtpMessage, rebuilds the notification and dispatches a
 * copy or open action. "DELETE" needs no extras. A missing intent, action, extra, parcel or valid
 * text ends the call without dispatching anything.
 */
package com.jalvelio.ephone.modules.smartNotification.otp.infrastructure.systemServices;

import a9.AndroidExtensions;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import g0.NullChecks;

import i9.ParserUtils;

import is.TimeValue;

import ka.UnmatchedBranchException;

import mk.OtpNotification;

import or.ConstructorMarker;

import p4.OtpChannel;
import p4.OtpResult;

import r.LazyValue;

import rk.OtpMessage;

import tk.OtpParcel;

import vd.AppContextProvider;

import vk.OtpAction;
import vk.OtpActionHandler;

public final class OTPNotificationIntentHandlerService extends Service
{
    public static final OtpIntentFactory Companion = new OtpIntentFactory(null);

    /**
     * The handler is resolved on the first getActionHandler call, so creating the service does not
     * touch the container.
     */
    public final LazyValue actionHandler = AndroidExtensions.lazyOf(1, new ActionHandlerProvider(this, null, null));

    public static final class OtpIntentFactory
    {
        /**
         * Flattens the timestamp to epoch milliseconds and the channel to a string so they fit the
         * parcel; onStartCommand turns them back into a TimeValue and an OtpChannel.
         */
        public final PendingIntent createCopyIntent(OtpNotification notification)
        {
            Intent intent = new Intent(AppContextProvider.INSTANCE.getContext(), OTPNotificationIntentHandlerService.class);
            intent.setAction("COPY");
            String text = notification.text;

            OtpMessage.Parser parser = OtpMessage.Companion;
            // A null text fails here, before any parcel is built.
            NullChecks.checkParameterNotNull(text, "arg0");
            // The argument order (id, text, code, sender, millis, channel) must match the fields
            // that onStartCommand reads from the parcel.
            intent.putExtra("otp", new OtpParcel(notification.id, text, notification.code, notification.sender, notification.timestamp.toEpochMillis(), notification.channel.asString()));
            return AndroidExtensions.createPendingIntent(intent);
        }

        /**
         * Takes a marker argument that is ignored; the only call shown passes null.
         */
        public OtpIntentFactory(ConstructorMarker marker)
        {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // With a null intent nothing is dispatched and the service still returns 2.
        if (intent != null)
        {
            String action = intent.getAction();
            OtpAction otpAction;
            if (action != null)
            {
                // Each case compares the full action string after matching its hash, so an
                // unrelated action with a colliding hash returns early instead of being handled.
                switch (action.hashCode())
                {
                    case 2074485:
                    {
                        if (!action.equals("COPY")) return 2;
                        Bundle extras = intent.getExtras();
                        if (extras == null) return 2;
                        OtpParcel otpParcel = (OtpParcel) extras.getParcelable("otp");
                        if (otpParcel == null) return 2;
                        // The stored text is parsed again, so a text that OtpMessage rejects
                        // yields a Failure, getOrNull returns null and the method returns without
                        // acting.
                        OtpResult result = OtpMessage.Companion.parse(otpParcel.text);
                        if (result instanceof OtpResult.Success)
                        {
                            // The rebuilt notification takes the parsed message value, not the raw
                            // parcel text.
                            String text = ((OtpMessage) ((OtpResult.Success) result).value).value;
                            TimeValue timestamp = TimeValue.fromEpochMillis(otpParcel.timestampMillis);
                            OtpChannel channel = ParserUtils.parseChannel(otpParcel.channel);
                            // The last constructor argument is passed as null.
                            OtpNotification built = new OtpNotification(otpParcel.id, text, otpParcel.code, otpParcel.sender, timestamp, channel, null);
                            result = new OtpResult.Success<>(built);
                        }
                        else if (!(result instanceof OtpResult.Failure))
                        {
                            // Only Success and Failure are expected; any other result type throws.
                            throw new UnmatchedBranchException();
                        }
                        OtpNotification otpNotification = (OtpNotification) result.getOrNull();
                        if (otpNotification == null) return 2;
                        otpAction = new OtpAction.CopyAction(otpNotification);
                        break;
                    }

                    // Follows the same steps as "COPY" but wraps the rebuilt notification in an
                    // OpenAction.
                    case 1669513305:
                    {
                        if (!action.equals("CONTENT")) return 2;
                        Bundle extras = intent.getExtras();
                        if (extras == null) return 2;
                        OtpParcel otpParcel = (OtpParcel) extras.getParcelable("otp");
                        if (otpParcel == null) return 2;
                        OtpResult result = OtpMessage.Companion.parse(otpParcel.text);
                        if (result instanceof OtpResult.Success)
                        {
                            String text = ((OtpMessage) ((OtpResult.Success) result).value).value;
                            TimeValue timestamp = TimeValue.fromEpochMillis(otpParcel.timestampMillis);
                            OtpChannel channel = ParserUtils.parseChannel(otpParcel.channel);
                            OtpNotification built = new OtpNotification(otpParcel.id, text, otpParcel.code, otpParcel.sender, timestamp, channel, null);
                            result = new OtpResult.Success<>(built);
                        }
                        else if (!(result instanceof OtpResult.Failure))
                        {
                            throw new UnmatchedBranchException();
                        }
                        OtpNotification otpNotification = (OtpNotification) result.getOrNull();
                        if (otpNotification == null) return 2;
                        otpAction = new OtpAction.OpenAction(otpNotification);
                        break;
                    }

                    // "DELETE" reads no extras and always dispatches the shared DeleteAction
                    // instance.
                    case 2012838315:
                        if (!action.equals("DELETE")) return 2;
                        otpAction = OtpAction.DeleteAction.INSTANCE;
                        break;

                    default:
                        return 2;
                }
                // The first action that reaches this line triggers the container lookup.
                getActionHandler().handle(otpAction);
            }
        }
        // 2 is Service.START_NOT_STICKY, so the system does not restart the service with a null
        // intent after killing it.
        return 2;
    }

    public final OtpActionHandler getActionHandler()
    {
        return (OtpActionHandler) this.actionHandler.getValue();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // The system always supplies an intent here; a null one fails this check.
        NullChecks.checkParameterNotNull(intent, "intent");
        return new Binder();
    }
}
