/*
 * Wraps a remote binder as a LocationChangeListener, tagged with the location-change interface
 * descriptor; it adds no calls of its own.
 */
package app.maps.delegate;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public final class LocationChangeListenerProxy extends zza implements LocationChangeListener {
    public LocationChangeListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IOnLocationChangeListener");
    }
}
