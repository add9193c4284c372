/*
 * Defines a route parameter without properties of its own for kotlinx.serialization. On writing,
 * $serializer.serialize gets an output for the class descriptor, calls write$Self, which writes
 * just the RouteData portion, then calls c on that output. On reading, only index -1 is accepted
 * and the object comes from the two-argument constructor. Companion.serializer always returns the
 * same $serializer instance.
 */
package com.jalvelio.ephone.modules._main.routes;

import a9.w_2;
import a9.z_2;

import androidx.annotation.Keep;

import com.jalvelio.ephone.modules.navigation.RouteData;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import ks.f_2;
import ks.h_2;

import ms.a_2;
import ms.b_2;

import ns.e1_2;
import ns.w0_2;
import ns.y_2;

@f_2
@Keep
public final class TeleBirrRouteParam extends RouteData {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);

    public TeleBirrRouteParam() {
    }

    // Serialization constructor; the class has no required fields.
    public TeleBirrRouteParam(int i, e1_2 serializationConstructorMarker) {
        super(i, serializationConstructorMarker);
        // With no required fields the mask check i & 0 is 0 for every i (1 & 0 = 0). Construction
        // stops after RouteData has been given i and the marker.
        if ((i & 0) == 0) {
            return;
        }
        z_2.I1(i, 0, $serializer.INSTANCE.getDescriptor());
        throw null;
    }

    public static final void write$Self(TeleBirrRouteParam self, b_2 output, SerialDescriptor serialDesc) {
        RouteData.write$Self(self, output, serialDesc);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(or.f_2 defaultConstructorMarker) {
            this();
        }

        public final KSerializer<TeleBirrRouteParam> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements y_2<TeleBirrRouteParam> {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Made once from the fully qualified class name, this singleton and an element count of 0,
         * agreeing with the empty array from childSerializers.
         */
        public static final SerialDescriptor descriptor = new w0_2("com.jalvelio.ephone.modules._main.routes.TeleBirrRouteParam",
                INSTANCE, 0);
        public static final int $stable = 8;

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[0];
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            y_2.a_2.a(this);
            return w_2.x;
        }

        @Override
        public TeleBirrRouteParam deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = getDescriptor();
            a_2 decoderInput = decoder.b_6(descriptor2);
            // A true result from c0 skips reading. Otherwise a0 is read until it gives -1, and any
            // other index, for example 1, throws h_2 with that index since there are no elements.
            if (!decoderInput.c0()) {
                boolean decoding = true;
                while (decoding) {
                    int index = decoderInput.a0(descriptor2);
                    if (index == -1) {
                        decoding = false;
                    } else {
                        throw new h_2(index);
                    }
                }
            }
            // c closes the input on the same descriptor. The result is then built with mask 0 and
            // a null marker, passing the zero-field check.
            decoderInput.c(descriptor2);
            return new TeleBirrRouteParam(0, null);
        }

        @Override
        public void serialize(Encoder encoder, TeleBirrRouteParam value) {
            SerialDescriptor descriptor2 = getDescriptor();
            b_2 output = encoder.b(descriptor2);
            TeleBirrRouteParam.write$Self(value, output, descriptor2);
            output.c(descriptor2);
        }
    }
}
