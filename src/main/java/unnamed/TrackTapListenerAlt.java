/*
 * Click listener for legal pages: the ZERO instance opens the privacy policy and ONE opens the
 * service terms, each through LegalLinks with a null argument; other modes throw a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.quiz.LegalLinks;

public final class TrackTapListenerAlt implements View.OnClickListener {
    /**
     * Shared instances are safe to reuse because their only field is final.
     */
    public static final TrackTapListenerAlt ONE = new TrackTapListenerAlt(1);
    public static final TrackTapListenerAlt ZERO = new TrackTapListenerAlt(0);
    public final int mode;

    public TrackTapListenerAlt(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                LegalLinks.INSTANCE.openServiceTerms(null);
                return;
            }
            throw null;
        }
        LegalLinks.INSTANCE.openPrivacyPolicy(null);
    }
}
