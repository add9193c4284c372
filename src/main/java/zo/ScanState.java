/*
 * Holds counters, bounds, an int array, a list and an owner reference as public mutable fields,
 * with no behaviour of its own.
 */
package zo;

import java.util.ArrayList;

public final class ScanState {
    public AnalyticsServiceImpl owner;
    public int depth;
    public int count;
    public boolean flag;
    public int index;
    public int limit;
    public int mark;
    public int[] values = null;
    public int start = 0;
    public int end = 0;
    public final ArrayList items = new ArrayList();

}
