/*
 * Defines a route parameter with no properties of its own that kotlinx.serialization can write and
 * read. Writing runs through $serializer.serialize. It gets an output from the encoder for the
 * class descriptor, lets write$Self emit only the RouteData part, and then calls c on that output.
 * Reading accepts only index -1 and builds the object through the two-argument constructor.
 * Companion.serializer hands out the one shared $serializer.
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
public final class BankingPageRouteParam extends RouteData {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);

    public BankingPageRouteParam() {
    }

    // Serialization constructor; the class has no required fields.
    public BankingPageRouteParam(int i, e1_2 serializationConstructorMarker) {
        super(i, serializationConstructorMarker);
        // No field is required, so i & 0 is 0 for any i (for example 3 & 0 = 0). Construction
        // therefore ends once RouteData has received i and the marker.
        if ((i & 0) == 0) {
            return;
        }
        z_2.I1(i, 0, $serializer.INSTANCE.getDescriptor());
        throw null;
    }

    public static final void write$Self(BankingPageRouteParam self, b_2 output, SerialDescriptor serialDesc) {
        RouteData.write$Self(self, output, serialDesc);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(or.f_2 defaultConstructorMarker) {
            this();
        }

        public final KSerializer<BankingPageRouteParam> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements y_2<BankingPageRouteParam> {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Built once from the fully qualified class name, this singleton and an element count of
         * 0, which matches the empty childSerializers array.
         */
        public static final SerialDescriptor descriptor = new w0_2("com.jalvelio.ephone.modules._main.routes.BankingPageRouteParam",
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
        public BankingPageRouteParam deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = getDescriptor();
            a_2 decoderInput = decoder.b_6(descriptor2);
            // When c0 returns true the loop is skipped. Otherwise indices are read until a0 yields
            // -1, and any other index, such as 0, throws h_2 carrying it, since no elements are
            // declared.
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
            // c is called on the same descriptor before the result is built with mask 0 and a null
            // marker, which passes the zero-field check.
            decoderInput.c(descriptor2);
            return new BankingPageRouteParam(0, null);
        }

        @Override
        public void serialize(Encoder encoder, BankingPageRouteParam value) {
            SerialDescriptor descriptor2 = getDescriptor();
            b_2 output = encoder.b(descriptor2);
            BankingPageRouteParam.write$Self(value, output, descriptor2);
            output.c(descriptor2);
        }
    }
}
