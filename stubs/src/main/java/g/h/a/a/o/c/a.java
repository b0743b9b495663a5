// Stands in for the maker's buy-channel SDK (real names unknown; not rebuilt): its setup step.
package g.h.a.a.o.c;

public final class a {
    public static void a() {
    }
}
