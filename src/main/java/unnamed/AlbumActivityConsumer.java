/*
 * Permission Action callback whose fixed mode picks what happens to its AlbumActivity owner: mode
 * 0 sets up the activity's views through the static initViewsFrom, mode 1 finishes the activity,
 * and any other mode throws a NullPointerException.
 */
package unnamed;

import com.yanzhenjie.permission.Action;
import com.zalrelin.bottle.page.album.AlbumActivity;

import java.util.List;

public final class AlbumActivityConsumer<T> implements Action<T> {
    public final int mode;
    public final Object owner;

    public AlbumActivityConsumer(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onAction(Object t) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                List items = (List) t;
                ((AlbumActivity) this.owner).finish();
            } else {
                throw null;
            }
        } else {
            List items2 = (List) t;
            AlbumActivity.initViewsFrom((AlbumActivity) this.owner);
        }
    }
}
