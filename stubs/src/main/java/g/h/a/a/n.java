// Stands in for the maker's buy-channel SDK (real names unknown; not rebuilt): its channel-update listener.
package g.h.a.a;

public interface n {
    void a(String dvaId);
}
