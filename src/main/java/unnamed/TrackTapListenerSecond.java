/*
 * Click listener opening LegalLinks pages with a null argument: mode 0 shows the privacy policy,
 * mode 1 the service terms, and any other mode throws a NullPointerException when clicked.
 */
package unnamed;

import android.view.View;

import app.quiz.LegalLinks;

public final class TrackTapListenerSecond implements View.OnClickListener {
    /**
     * These instances keep no changing state, so one can serve every view that needs its link.
     */
    public static final TrackTapListenerSecond ONE = new TrackTapListenerSecond(1);
    public static final TrackTapListenerSecond ZERO = new TrackTapListenerSecond(0);
    public final int mode;

    public TrackTapListenerSecond(int i) {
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
