/*
 * Binder interface type for location-change listeners; it declares no methods.
 */
package app.maps.delegate;

import android.os.IInterface;

public interface LocationChangeListener extends IInterface {}
