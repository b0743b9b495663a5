// Stands in for the maker's buy-channel SDK (real names unknown; not rebuilt): the channel bean; here an organic user with no campaign.
package g.h.a.a.o.d;

public class a {
    public boolean ready;
    /** A bought (not organic) user. */
    public boolean e;
    /** Campaign. */
    public String f;
    /** The SDK runs, the user type (0 organic) and the channel name, as the debug screen shows them. */
    public boolean enabled = true;
    public int type;
    public String channel = "organic";

    public boolean isValid() {
        return ready;
    }

    public boolean a() {
        return ready;
    }

    @Override
    public String toString() {
        return "BuyChannel{ready=" + ready + ", bought=" + e + ", campaign=" + f + "}";
    }
}
