// Stands in for the maker's buy-channel SDK (real names unknown; not rebuilt): its package-name setting.
package g.h.a.b.a;

public final class d_2 {
    public static String packageName;

    public static void a(String pkg) {
        packageName = pkg;
    }
}
