// Stands in for the maker's statistics SDK (real names unknown; not rebuilt): the advertising id; none here.
package g.h.b;

import android.content.Context;

public final class b {
    /** The Google advertising id, or null when no advertising-id service has given one. */
    public static String d(Context context) {
        return null;
    }
}
