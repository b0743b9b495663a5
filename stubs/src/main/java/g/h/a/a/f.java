// Stands in for the maker's buy-channel SDK (real names unknown; not rebuilt): applies the channel information: the channel is then known.
package g.h.a.a;

public class f implements Runnable {
    private final m_2 info;

    public f(m_2 info) {
        this.info = info;
    }

    @Override
    public void run() {
        h.bean.ready = true;
        h.notifyListeners();
    }
}
