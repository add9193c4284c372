/*
 * Three possible outcomes of applying a promo code, serializable through a generated enum
 * serializer. The serializer describes the constants by name in an EnumDescriptor and moves values
 * by position. Encoding writes the ordinal, and decoding turns the index back into a constant
 * through values(). @Keep asks the Android build tools to keep the type when shrinking.
 */
package com.jalvelio.ephone.modules.services.airtime.domain.usecases;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

/**
 * * Outcome of applying a promo code
 * */
@Keep
@Serializable
public enum ApplyPromoStatus {
    /**
     * The declaration order must match the addElement order below. Decoding maps index 0 to
     * SUCCESS, 1 to FAILED and 2 to NONE.
     */
    SUCCESS,
    FAILED,
    NONE;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public KSerializer<ApplyPromoStatus> serializer() {
            return $serializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(final DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

   public static final class $serializer implements GeneratedSerializer<ApplyPromoStatus> {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        public static final SerialDescriptor descriptor;

        static {
            // The descriptor lists the three constant names so the format can write or match them
            // by index.
            final PluginGeneratedSerialDescriptor enumDescriptor = new EnumDescriptor(
                    "com.jalvelio.ephone.modules.services.airtime.domain.usecases.ApplyPromoStatus",
                    3);
            enumDescriptor.addElement("SUCCESS", false);
            enumDescriptor.addElement("FAILED", false);
            enumDescriptor.addElement("NONE", false);
            descriptor = enumDescriptor;
        }

       private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Enum constants carry no nested values, so there are no child serializers.
            return new KSerializer[0];
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public ApplyPromoStatus deserialize(final Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            // The decoder returns a position in the descriptor, which is used directly as an array
            // index into values(). values() builds a fresh array on each call.
            return values()[decoder.decodeEnum(getDescriptor())];
        }

        @Override
        public void serialize(Encoder encoder, ApplyPromoStatus applyPromoStatus) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(applyPromoStatus, "value");
            // The ordinal is handed over together with the descriptor, and the format decides
            // whether it writes the number or the matching name.
            encoder.encodeEnum(getDescriptor(), applyPromoStatus.ordinal());
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
