/*
 * Orders objects by one of five rules picked by the constructor's kind: Size by pixel area,
 * s80.h_2 pairs by n minus m, rq.a_2 through its own a, c_2 entries by their a() values, and any
 * other kind compares Files by a fixed-length name prefix.
 */
package app.camera;

import android.util.Size;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class MultiKeyComparator implements Comparator {
    public final int kind;

    public MultiKeyComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        switch (kind) {
            case 0:
                final Size size = (Size)o;
                final Size size2 = (Size)o2;
                // Casting the height to long makes the area product 64-bit, so large sizes cannot
                // overflow int; for example 1920x1080 (2073600) against 1280x720 (921600) gives
                // signum 1.
                return Long.signum(size.getWidth() * (long)size.getHeight() - size2.getWidth() * (long)size2.getHeight());
            case 1:
                final s80.h_2 pair = (s80.h_2)o;
                final s80.h_2 pair2 = (s80.h_2)o2;
                return (((Number)pair.n).intValue() - ((Number)pair.m).intValue()) - (((Number)pair2.n).intValue() - ((Number)pair2.m).intValue());
            case 2:
                final rq.a_2 first = (rq.a_2)o;
                final rq.a_2 second = (rq.a_2)o2;
                f90.k.e((Object)second, "o2");
                return first.a(second);
            case 3:
                final bw.a0_2.c_2 left = (bw.a0_2.c_2)o;
                final bw.a0_2.c_2 right = (bw.a0_2.c_2)o2;
                return left.a().compareTo(right.a());
            default:
                final File file = (File)o;
                final File file2 = (File)o2;
                final Charset charset = ew.a_2.d;
                final String name = file.getName();
                final int e = ew.a_2.e;
                // Both names are cut to their first ew.a_2.e characters, so a shorter name throws
                // StringIndexOutOfBoundsException and characters after the prefix never affect the
                // order.
                final String substring = name.substring(0, e);
                final String name2 = file2.getName();
                final String substring2 = name2.substring(0, e);
                return substring.compareTo(substring2);
        }
    }
}
