// Stands in for the maker's statistics SDK (real names unknown; not rebuilt): the SIM (else locale) country.
package g.h.b.p;

import android.content.Context;
import android.telephony.TelephonyManager;
import java.util.Locale;

public final class d_2 {
    public static String a(Context context, boolean upperCase) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        if (country == null || country.isEmpty()) country = Locale.getDefault().getCountry();
        return upperCase ? country.toUpperCase(Locale.US) : country.toLowerCase(Locale.US);
    }
}
