/*
 * Resolves an OtpActionHandler lazily from the dependency container reachable through the given
 * callbacks; the service that owns it calls invoke only when it first needs the handler.
 */
package com.jalvelio.ephone.modules.smartNotification.otp.infrastructure.systemServices;

import a9.KoinComponentHelper;
import a9.KoinScope;

import android.content.ComponentCallbacks;

import nr.NoArgFunction;

import or.FunctionBase;
import or.ReflectionHelper;

import vk.OtpActionHandler;

// Resolves the OTP action handler from the dependency container when first needed.
public final class ActionHandlerProvider extends FunctionBase implements NoArgFunction
{
    /**
     * Holds the component whose container is used for the lookup; the qualifier and parameters
     * passed to the constructor are not stored.
     */
    public final ComponentCallbacks callbacks;

    public ActionHandlerProvider(ComponentCallbacks componentCallbacks, KoinScope qualifier, NoArgFunction parameters) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        // Looks up the handler by its class with no qualifier and no parameters.
        return KoinComponentHelper.koinOf(callbacks).get(ReflectionHelper.kotlinClassOf(OtpActionHandler.class), null, null);
    }
}
