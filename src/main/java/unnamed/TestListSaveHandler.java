/*
 * Permission Action callback for saving a TestListFragment page as an image: mode 0 builds a
 * collage from the chunk at currentPage, saves the bitmap and shows a saved toast; mode 1 only
 * shows a fail-to-save toast. Any other mode throws a NullPointerException.
 */
package unnamed;

import com.yanzhenjie.permission.Action;
import android.graphics.Bitmap;

import app.util.ToastHelper;

import com.zalrelin.bottle.mvvm.bean.QuizzesListBean;
import com.zalrelin.bottle.page.mine.mytest.TestListFragment;
import com.test.seekme.R;

import java.util.ArrayList;
import java.util.List;

public final class TestListSaveHandler<T> implements Action<T> {
    public final int mode;
    public final Object owner;

    public TestListSaveHandler(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onAction(Object t) {
        int i = this.mode;
        Bitmap bitmap;
        ToastHelper toastHelper;
        String string;
        if (i == 0) {
            List items = (List) t;
            TestListFragment testListFragment = (TestListFragment) this.owner;
            ArrayList<ArrayList<QuizzesListBean.QuizzesListContent>> arrayList = testListFragment.quizzesList;
            // With no quizzesList, createCollage receives null; otherwise currentPage must be a
            // valid index, or get throws IndexOutOfBoundsException.
            bitmap = testListFragment.createCollage(arrayList != null ? arrayList.get(testListFragment.currentPage) : null);
            ((TestListFragment) this.owner).saveBitmap(bitmap);
            // The saved toast follows saveBitmap directly, so it appears whenever saveBitmap
            // returns without throwing.
            toastHelper = ToastHelper.INSTANCE;
            string = ((TestListFragment) this.owner).getString(R.string.saved);
            toastHelper.show(string);
        } else if (i == 1) {
            List items2 = (List) t;
            toastHelper = ToastHelper.INSTANCE;
            string = ((TestListFragment) this.owner).getString(R.string.fail_to_save);
            toastHelper.show(string);
        } else {
            throw null;
        }
    }
}
