/*
 * Click listener that opens legal pages through LegalLinks, passing null: mode 0 opens the privacy
 * policy, mode 1 the service terms, and any other mode throws a NullPointerException on click.
 */
package unnamed;

import android.view.View;

import app.quiz.LegalLinks;

public final class TrackTapListener implements View.OnClickListener {
    /**
     * The mode is final, so these shared instances can be set on any number of views.
     */
    public static final TrackTapListener ONE = new TrackTapListener(1);
    public static final TrackTapListener ZERO = new TrackTapListener(0);
    public final int mode;

    public TrackTapListener(int i) {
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
