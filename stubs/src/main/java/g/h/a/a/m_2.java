// Stands in for the maker's buy-channel SDK (real names unknown; not rebuilt): the channel information built from its init settings.
package g.h.a.a;

public class m_2 {
    /** Channel, 45-protocol function id, user-type protocol id. */
    public final String a;
    public final String b;
    public final String c;
    /** Old user without the SDK, and that user's old channel. */
    public final boolean d;
    public final String e;
    /** Package name for AppsFlyer, none given here. */
    public final String f;
    public final boolean g;
    public final String h;
    public final boolean l;

    public m_2(b config, Object oldInfo) {
        a = config.channel;
        b = String.valueOf(config.funId);
        c = config.userTypeCid;
        d = false;
        e = null;
        f = null;
        g = config.keyboard;
        h = null;
        l = false;
    }

    /** Init settings. */
    public static class b {
        final String channel;
        final int funId;
        final String userTypeCid;
        final c callback;
        final boolean keyboard;
        final String appSecret;
        final String appId;

        public b(String channel, int funId, String userTypeCid, c callback, boolean keyboard, String appSecret, String appId) {
            this.channel = channel;
            this.funId = funId;
            this.userTypeCid = userTypeCid;
            this.callback = callback;
            this.keyboard = keyboard;
            this.appSecret = appSecret;
            this.appId = appId;
        }
    }

    /** Init callback. */
    public interface c {
    }
}
