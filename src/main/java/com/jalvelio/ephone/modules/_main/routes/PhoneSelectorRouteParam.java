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

/**
 * Route argument with no properties; its serialized state is inherited from RouteData.
 */
@f_2
@Keep
public final class PhoneSelectorRouteParam extends RouteData {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);

    public PhoneSelectorRouteParam() {
    }

    // Serialization constructor; the class has no required fields.
    public PhoneSelectorRouteParam(int i, e1_2 serializationConstructorMarker) {
        super(i, serializationConstructorMarker);
        // The mask is 0, so the test is true for any i and the constructor returns immediately.
        if ((i & 0) == 0) {
            return;
        }
        z_2.I1(i, 0, $serializer.INSTANCE.getDescriptor());
        throw null;
    }

    public static final void write$Self(PhoneSelectorRouteParam self, b_2 output, SerialDescriptor serialDesc) {
        RouteData.write$Self(self, output, serialDesc);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(or.f_2 defaultConstructorMarker) {
            this();
        }

        public final KSerializer<PhoneSelectorRouteParam> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements y_2<PhoneSelectorRouteParam> {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * The serial name equals the fully qualified class name, with 0 elements. Renaming or
         * moving the class alters what encoded routes must contain.
         */
        public static final SerialDescriptor descriptor = new w0_2("com.jalvelio.ephone.modules._main.routes.RensaNorRouteParam",
                INSTANCE, 0);
        public static final int $stable = 8;

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // This is an empty array because the class has no serializable properties.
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
        public PhoneSelectorRouteParam deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = getDescriptor();
            a_2 decoderInput = decoder.b_6(descriptor2);
            if (!decoderInput.c0()) {
                boolean decoding = true;
                while (decoding) {
                    int index = decoderInput.a0(descriptor2);
                    // -1 ends the loop. Every other index refers to a field this class does not
                    // have and throws h_2.
                    if (index == -1) {
                        decoding = false;
                    } else {
                        throw new h_2(index);
                    }
                }
            }
            // This closes the structure before building the result, so the decoder leaves this
            // value fully consumed.
            decoderInput.c(descriptor2);
            return new PhoneSelectorRouteParam(0, null);
        }

        @Override
        public void serialize(Encoder encoder, PhoneSelectorRouteParam value) {
            SerialDescriptor descriptor2 = getDescriptor();
            b_2 output = encoder.b(descriptor2);
            // Only fields inherited from RouteData are written, between the begin and end of the
            // structure.
            PhoneSelectorRouteParam.write$Self(value, output, descriptor2);
            output.c(descriptor2);
        }
    }
}
