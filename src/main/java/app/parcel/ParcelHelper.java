package app.parcel;

import android.os.Parcel;

import markup.Parser;

import org.xml.sax.Attributes;

public final class ParcelHelper {
    /**
     * Types 1 and 3 give a brace and types 2 and 4 a bracket; any other value throws
     * NullPointerException.
     */
    public static char openBracket(int type) {
        return switch (type) {
            case 1 -> '{';
            case 2 -> '[';
            case 3 -> '{';
            case 4 -> '[';
            default -> throw null;
        };
    }

    /**
     * This mirrors openBracket, so the same type must be passed to both for a matching pair.
     */
    public static char closeBracket(int type) {
        return switch (type) {
            case 1 -> '}';
            case 2 -> ']';
            case 3 -> '}';
            case 4 -> ']';
            default -> throw null;
        };
    }

    /**
     * Example: lerp(5, 2, 3, 1) = (5 - 2) * 3 + 1 = 10.
     */
    public static float lerp(float value, float origin, float scale, float offset) {
        return ((value - origin) * scale) + offset;
    }

    public static int getAttributeOrdinal(Attributes attributes, int index) {
        Parser.Attribute attribute = Parser.Attribute.fromName(attributes.getLocalName(index));
        return attribute.ordinal();
    }

    /**
     * A null value throws while unboxing, after the id has already been written.
     */
    public static void writeIdLong(Parcel parcel, int id, Long value) {
        parcel.writeInt(id);
        parcel.writeLong(value);
    }

    /**
     * Values outside 1 to 4 return the string "null".
     */
    public static String stateName(int value) {
        String str;
        if (1 == value) {
            str = "UNKNOWN";
        } else if (2 == value) {
            str = "NONE";
        } else if (3 == value) {
            str = "READY";
        } else if (4 == value) {
            str = "FIRED";
        } else {
            str = "null";
        }
        return str;
    }
}
