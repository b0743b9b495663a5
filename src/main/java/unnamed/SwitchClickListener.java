/*
 * Two shared click listeners that open legal pages. ON (kind 0) opens the privacy policy and OFF
 * (kind 1) opens the service terms, and both pass null to LegalLinks.
 */
package unnamed;

import android.view.View;

import app.quiz.LegalLinks;

public final class SwitchClickListener implements View.OnClickListener {
    public static final SwitchClickListener ON;
    public static final SwitchClickListener OFF;
    public final int kind;

    @Override
    public void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            LegalLinks.INSTANCE.openServiceTerms(null);
        } else {
            LegalLinks.INSTANCE.openPrivacyPolicy(null);
        }
    }

    static {
        // Each static instance holds only its kind, so one object per kind can be attached to any
        // number of views.
        SwitchClickListener switchClickListener = new SwitchClickListener(0);
        ON = switchClickListener;
        SwitchClickListener switchClickListener2 = new SwitchClickListener(1);
        OFF = switchClickListener2;
    }

    public SwitchClickListener(int i) {
        this.kind = i;
    }
}
