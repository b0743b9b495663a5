// Stands in for the maker's commerce SDK (not rebuilt): its protocol-19 report; the line is only logged, no server here.
package sdk.stat;

import android.content.Context;
import android.util.Log;

public final class Settings2 {
    private static final Settings2 INSTANCE = new Settings2();

    public static Settings2 getInstance(Context context) {
        return INSTANCE;
    }

    public void report(String pkg, String channel, boolean premium, boolean flag, String abGroup, boolean newUser, String info) {
        Log.d("Stat19", pkg + "||" + channel + "||" + premium + "||" + flag + "||" + abGroup + "||" + newUser + "||" + info);
    }
}
