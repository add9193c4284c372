/*
 * Holds the three float amounts returned when a promo code is applied, with kotlinx.serialization
 * support. The serializer maps the fields to element indexes 0, 1 and 2, in the order the static
 * block adds them. While decoding, it records each element it reads as a bit in a mask. The
 * constructor rejects the object unless all three bits are set. Equality, hashing and toString are
 * based on the three values.
 */
package com.jalvelio.ephone.modules.services.airtime.domain.ports.out;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

/**
 * Result of applying a promo code.
 */
@Serializable
public final class ApplyPromoCodeResult {

    /**
     * Serialized as element index 0.
     */
    public final float promoRewardedAmount;

    /**
     * Serialized as element index 1.
     */
    public final float promoRewardedBonusAmount;

    /**
     * Serialized as element index 2.
     */
    public final float newBalance;

    public static final Companion Companion = new Companion(null);

    public static final class $serializer implements GeneratedSerializer<ApplyPromoCodeResult> {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;

		/**
		 * Set once in the static block below. The order of the addElement calls there fixes each
		 * name's index.
		 */
		public static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            final KSerializer floatSerializer = FloatSerializer.INSTANCE;

            // One FloatSerializer per element, listed in index order 0 to 2.
            return new KSerializer[]{floatSerializer, floatSerializer, floatSerializer};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public ApplyPromoCodeResult deserialize(final Decoder decoder) {
            Intrinsics.checkNotNullParameter(
                    decoder,
                    "decoder"
            );
			final SerialDescriptor descriptor = getDescriptor();
            final CompositeDecoder decode = decoder.beginStructure(descriptor);
            float first;
            float second;
            float third;
            int bitMask;

            // In sequential mode the format supplies every element in index order, so all three
            // are read and the mask is set straight to 7 (binary 111).
            if (decode.decodeSequentially()) {
                first = decode.decodeFloatElement(descriptor, 0);
                second = decode.decodeFloatElement(descriptor, 1);
                third = decode.decodeFloatElement(descriptor, 2);
                bitMask = 7;
            } else {
                // The 0f values are placeholders only. An element that never arrives leaves its
                // bit clear, and the constructor then throws.
                first = 0f;
                boolean z = true;
                second = 0f;
                third = 0f;
                bitMask = 0;

                while (z) {
                    final int index = decode.decodeElementIndex(descriptor);

                    // Each index sets its own bit: 0 sets 1, 1 sets 2, 2 sets 4. For example,
                    // input with only indexes 0 and 2 gives mask 5, and 5 & 7 is not 7, so
                    // construction fails. A repeated index overwrites the earlier value and sets
                    // the same bit again.
                    switch (index) {
                        case -1: {
                            z = false;

                            continue;
                        }
                        case 0: {
                            first = decode.decodeFloatElement(descriptor, 0);
                            bitMask |= 1;
                            continue;
                        }
                        case 1: {
                            second = decode.decodeFloatElement(descriptor, 1);
                            bitMask |= 1 << 1;
                            continue;
                        }
                        case 2: {
                            third = decode.decodeFloatElement(descriptor, 2);
                            bitMask |= 1 << 2;
                            continue;
                        }
                        default: {
                            // Indexes outside 0 to 2 are not in the descriptor and abort decoding.
                            throw new UnknownFieldException(index);
                        }
                    }
                }
            }
            decode.endStructure(descriptor);

            return new ApplyPromoCodeResult(bitMask, first, second, third);
        }

        @Override
        public void serialize(final Encoder encoder, final ApplyPromoCodeResult value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");

            final SerialDescriptor descriptor = getDescriptor();
            final CompositeEncoder output = encoder.beginStructure(descriptor);

            // These null checks match the parameter checks done by a write$Self method. The fields
            // are then written inline, always all three, in index order.
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            output.encodeFloatElement(descriptor, 0, value.promoRewardedAmount);
            output.encodeFloatElement(descriptor, 1, value.promoRewardedBonusAmount);
            output.encodeFloatElement(descriptor, 2, value.newBalance);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            // The class has no type parameters, so the shared empty serializer array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            // Three elements, and each is added with optional set to false. This marks every field
            // as required, which is what the mask of 7 checks.
            final PluginGeneratedSerialDescriptor serializableDescriptor =
                    new PluginGeneratedSerialDescriptor(
                    "com.jalvelio.ephone.modules.services.airtime.domain.ports.out.ApplyPromoCodeResult",
                    INSTANCE, 3);

            serializableDescriptor.addElement(
                "promoRewardedAmount", false
            );
            serializableDescriptor.addElement(
                "promoRewardedBonusAmount", false
            );
            serializableDescriptor.addElement(
                "newBalance", false
            );

            descriptor = (SerialDescriptor)serializableDescriptor;
        }
    }

    public static final class Companion {

        public KSerializer<ApplyPromoCodeResult> serializer() {
            return $serializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(final DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * The only constructor shown, and it is also used by deserialize. Callers must pass seenMask
     * 7. For example, 3 (newBalance missing) fails the check and throwMissingFieldException
     * reports the missing field from the descriptor.
     */
    public ApplyPromoCodeResult(int seenMask, final float promoRewardedAmount, float promoRewardedBonusAmount,
                                float newBalance) {
        if (7 != (seenMask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.promoRewardedAmount = promoRewardedAmount;
        this.promoRewardedBonusAmount = promoRewardedBonusAmount;
        this.newBalance = newBalance;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ApplyPromoCodeResult)) {
            return false;
        }

        final ApplyPromoCodeResult asAppliedData = (ApplyPromoCodeResult) other;

        // Each primitive is boxed, so areEqual falls back to Float.equals. That compares bit
        // patterns: NaN equals NaN, while 0.0f and -0.0f differ. This matches the floatToIntBits
        // used in hashCode.
        if (!Intrinsics.areEqual(Float.valueOf(this.promoRewardedAmount), asAppliedData.promoRewardedAmount)) {
            return false;
        }

        if (!Intrinsics.areEqual(Float.valueOf(this.promoRewardedBonusAmount), asAppliedData.promoRewardedBonusAmount)) {
            return false;
        }

        if (!Intrinsics.areEqual(Float.valueOf(this.newBalance), asAppliedData.newBalance)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is (bits(a) * 31 + bits(b)) * 31 + bits(c), with int overflow wrapping
        // silently, so equal objects always hash alike.
        final int result =
                Float.floatToIntBits(
                        this.promoRewardedAmount
                ) * 31;
        final int result2 =
                (result + Float.floatToIntBits(
                        this.promoRewardedBonusAmount
                )) * 31;
        return Float.floatToIntBits(this.newBalance) + result2;
    }

    @Override
    public String toString() {
        // Gives, for example, "ApplyPromoCodeResult(promoRewardedAmount=1.0,
        // promoRewardedBonusAmount=0.5, newBalance=10.0)".
        return new StringBuilder("ApplyPromoCodeResult(promoRewardedAmount=")
                    .append(this.promoRewardedAmount).append(", promoRewardedBonusAmount=")
                    .append(this.promoRewardedBonusAmount).append(", newBalance=")
            .append(this.newBalance)
            .append(')').toString();
    }
}
