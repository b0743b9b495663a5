// Stands in for the maker's statistics SDK (real names unknown; not rebuilt): its log flag.
package g.h.b.p;

public final class e {
    public static boolean a_4;
}
