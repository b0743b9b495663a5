// Stands in for the maker's statistics SDK (real names unknown; not rebuilt): upload options.
package g.h.b.k;

public class c {
    public final int policy;
    public final boolean immediately;

    public c(int policy, boolean immediately) {
        this.policy = policy;
        this.immediately = immediately;
    }
}
