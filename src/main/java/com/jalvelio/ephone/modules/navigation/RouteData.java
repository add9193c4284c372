/*
 * A serializable base for route arguments that has no properties of its own. Its generated
 * serializer writes and reads an empty structure. On input it accepts only the end marker, and any
 * element index makes it throw. Companion.serializer() hands out the single $serializer instance.
 */
package com.jalvelio.ephone.modules.navigation;

import support.EmptyKSerializers;
import support.AndroidExtensions;

import runtime.Intrinsics;

import markers.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import serial.Serializable;
import serial.UnknownFieldException;

import coding.CompositeDecoder;
import coding.CompositeEncoder;

import plugin.SerializationConstructorMarker;
import plugin.PluginGeneratedSerialDescriptor;
import plugin.GeneratedSerializer;

/**
 * Base data type for route args
 * */
@Serializable
public class RouteData {

	public static final Companion Companion = new Companion(null);

	public RouteData() {
	}

	/**
	 * Used by deserialize. With no fields the required mask is zero, so any seenMask value passes
	 * and nothing is stored.
	 */
	public RouteData(int seenMask, SerializationConstructorMarker marker) {
		if ((seenMask & 0) != 0) {
			AndroidExtensions.throwMissingFieldException(seenMask, 0, $serializer.INSTANCE.getDescriptor());
			throw null;
		}
	}

	/**
	 * There are no properties, so nothing is encoded between the begin and end of the structure.
	 * Only the arguments are null-checked.
	 */
	public static final void write$Self(RouteData self, CompositeEncoder output, SerialDescriptor serialDesc) {
		Intrinsics.checkNotNullParameter(self, "self");
		Intrinsics.checkNotNullParameter(output, "output");
		Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
	}

	public static final class $serializer implements GeneratedSerializer<RouteData> {
		public static final $serializer INSTANCE = new $serializer();

		/**
		 * A descriptor with the fully qualified class name and zero elements, shared by encoding
		 * and decoding.
		 */
		public static final SerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.jalvelio.ephone.modules.navigation.RouteData", INSTANCE, 0);
		public static final int $stable = 8;

		private $serializer() {
		}

		@Override
		public KSerializer<?>[] childSerializers() {
			return new KSerializer[]{}
		;
		}

		@Override
		public SerialDescriptor getDescriptor() {
			return descriptor;
		}

		@Override
		public RouteData deserialize(final Decoder decoder) {
			Intrinsics.checkNotNullParameter(
					decoder,
					"decoder"
			);
			// @formatter:off
			final SerialDescriptor descriptor = getDescriptor();
			// @formatter:off
			final CompositeDecoder decode = decoder.b_6(descriptor);

			// In sequential mode there is nothing to read. Otherwise the loop asks for element
			// indexes until -1, which marks the end. Because the descriptor has no elements, any
			// other index, such as 0, throws UnknownFieldException.
			if (!decode.decodeSequentially()) {
				boolean z = true;

				while (z) {
					// @formatter:off
					final int index = decode.decodeElementIndex(descriptor);
					// @formatter:off
					if (index == -1) {
						z = false;
						continue;
					}
					throw new UnknownFieldException(index);
				}
			}
			decode.endStructure(descriptor);

			// After the structure is closed, a new empty instance is built with seen mask 0.
			return new RouteData(0, null);
		}

		@Override
		public void serialize(final Encoder encoder, RouteData it) {
			Intrinsics.checkNotNullParameter(
					encoder,
					"encoder"
			);
			Intrinsics.checkNotNullParameter(
					it,
					"value"
			);
			// @formatter:off
			final SerialDescriptor descriptor = getDescriptor();
			// @formatter:off
			final CompositeEncoder encode = encoder.b(descriptor);

			// Opening, filling through write$Self and closing the structure give an empty object
			// in the output format.
			RouteData.write$Self(
					it,
					encode,
					descriptor
			);
			encode.endStructure(
					descriptor
			);
		}

		@Override
		public KSerializer<?>[] typeParametersSerializers() {
			GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
			// No type parameters, so the shared empty serializer array is returned.
			return EmptyKSerializers.ARRAY;
		}
	}

	/**
	 * expose navigation route serializer
	 * */
	public static final class Companion {
		public Companion() {
		}

		public KSerializer<RouteData> serializer() {
			return $serializer.INSTANCE;
		}

		public Companion(final DefaultConstructorMarker marker) {
			this();
		}
	}
}
