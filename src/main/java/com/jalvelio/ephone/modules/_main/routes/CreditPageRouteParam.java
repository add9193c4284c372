/*
 * Defines a property-less route parameter that kotlinx.serialization can encode and decode.
 * serialize obtains an output from the encoder for the class descriptor, delegates to write$Self
 * (only RouteData's part is written), and finishes with c on that output. deserialize accepts
 * nothing but index -1 and creates the result through the serialization constructor. The Companion
 * always returns the single shared $serializer.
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
public final class CreditPageRouteParam extends RouteData {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);

    public CreditPageRouteParam() {
    }

    // Serialization constructor; the class has no required fields.
    public CreditPageRouteParam(int i, e1_2 serializationConstructorMarker) {
        super(i, serializationConstructorMarker);
        // The required-field mask is zero, so i & 0 equals 0 whatever i is (7 & 0 = 0). The
        // constructor returns right after handing i and the marker to RouteData.
        if ((i & 0) == 0) {
            return;
        }
        z_2.I1(i, 0, $serializer.INSTANCE.getDescriptor());
        throw null;
    }

    public static final void write$Self(CreditPageRouteParam self, b_2 output, SerialDescriptor serialDesc) {
        RouteData.write$Self(self, output, serialDesc);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(or.f_2 defaultConstructorMarker) {
            this();
        }

        public final KSerializer<CreditPageRouteParam> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements y_2<CreditPageRouteParam> {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Created once with the fully qualified class name, this singleton and 0 elements,
         * consistent with childSerializers returning an empty array.
         */
        public static final SerialDescriptor descriptor = new w0_2("com.jalvelio.ephone.modules._main.routes.CreditPageRouteParam",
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
        public CreditPageRouteParam deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = getDescriptor();
            a_2 decoderInput = decoder.b_6(descriptor2);
            // If c0 returns true no indices are read. Otherwise a0 is polled until it returns -1,
            // and any other value, say 2, raises h_2 with that index because the descriptor has no
            // elements.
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
            // The decoder input is closed with c on the same descriptor. The instance is then made
            // with mask 0 and a null marker, which satisfies the zero-field check.
            decoderInput.c(descriptor2);
            return new CreditPageRouteParam(0, null);
        }

        @Override
        public void serialize(Encoder encoder, CreditPageRouteParam value) {
            SerialDescriptor descriptor2 = getDescriptor();
            b_2 output = encoder.b(descriptor2);
            CreditPageRouteParam.write$Self(value, output, descriptor2);
            output.c(descriptor2);
        }
    }
}
