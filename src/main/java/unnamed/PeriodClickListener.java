/*
 * Three shared click listeners that each post a QuizResultActionMessage through
 * AppUtils.postEvent. The message carries 1, 2 or 3, depending on which instance handled the
 * click.
 */
package unnamed;

import android.view.View;

import app.analysis.util.AppUtils;
import event.QuizResultActionMessage;

public final class PeriodClickListener implements View.OnClickListener {
    public static final PeriodClickListener FIRST;
    public static final PeriodClickListener SECOND;
    public static final PeriodClickListener THIRD;
    public final int kind;

    @Override
    public void onClick(View view) {
        // The posted value is kind plus one: kind 0 posts 1, kind 1 posts 2 and kind 2 posts 3.
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                AppUtils.postEvent(new QuizResultActionMessage(3));
                return;
            }
            AppUtils.postEvent(new QuizResultActionMessage(2));
            return;
        }
        AppUtils.postEvent(new QuizResultActionMessage(1));
    }

    static {
        // The only state is kind, so one shared instance per kind can serve any number of views.
        PeriodClickListener periodClickListener = new PeriodClickListener(0);
        FIRST = periodClickListener;
        PeriodClickListener periodClickListener2 = new PeriodClickListener(1);
        SECOND = periodClickListener2;
        PeriodClickListener periodClickListener3 = new PeriodClickListener(2);
        THIRD = periodClickListener3;
    }

    public PeriodClickListener(int i) {
        this.kind = i;
    }
}
