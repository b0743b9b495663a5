// Stands in for the maker's statistics SDK (real names unknown; not rebuilt): its content-provider authority setting.
package g.h.b.m;

public final class c {
    public static String authority;

    public static void a(String providerAuthority) {
        authority = providerAuthority;
    }
}
