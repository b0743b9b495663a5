/*
 * LiveData observer that loads pages of quizzes into a TestListFragment, whose quizzesList holds
 * the chunks that chunkQuizzes builds from a loaded bean and the fragment's selectedQuizzes. Mode
 * 0 replaces quizzesList with the chunks of a first load, gives them to the adapter and refreshes
 * it. Mode 1 increments pageNumber, appends the chunks of a further page and refreshes the
 * adapter. Null results are ignored in both modes, and any other mode throws a
 * NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.avatar.QuizRepository;

import com.zalrelin.bottle.helper.recyclerview.base.SimpleRecyclerAdapter;
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean;
import com.zalrelin.bottle.page.mine.mytest.TestListFragment;

import java.util.ArrayList;

public final class TestListDataObserver<T> implements Observer<T> {
    public final int mode;
    public final Object owner;

    public TestListDataObserver(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(T t) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                QuizzesListBean quizzesListBean = (QuizzesListBean) t;
                if (quizzesListBean != null) {
                    TestListFragment testListFragment = (TestListFragment) this.owner;
                    // pageNumber moves only in mode 1 and only when a non-null page arrives; mode
                    // 0 leaves it unchanged.
                    testListFragment.pageNumber = testListFragment.pageNumber + 1;
                    testListFragment = (TestListFragment) this.owner;
                    ArrayList<ArrayList<QuizzesListBean.QuizzesListContent>> list = testListFragment.quizzesList;
                    // If quizzesList is still null the new chunks are not stored, though
                    // pageNumber has already been incremented and the adapter is still refreshed.
                    if (list != null) {
                        list.addAll(QuizRepository.INSTANCE.chunkQuizzes(quizzesListBean, testListFragment.selectedQuizzes));
                    }
                    RecyclerView.Adapter adapter = ((TestListFragment) this.owner).adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            throw null;
        } else if (((QuizzesListBean) t) != null) {
            TestListFragment testListFragment2 = (TestListFragment) this.owner;
            // Replaces the whole list, so any chunks appended earlier are discarded.
            testListFragment2.quizzesList = QuizRepository.INSTANCE.chunkQuizzes((QuizzesListBean) t, testListFragment2.selectedQuizzes);
            testListFragment2 = (TestListFragment) this.owner;
            SimpleRecyclerAdapter simpleRecyclerAdapter = testListFragment2.adapter;
            if (simpleRecyclerAdapter != null) {
                // setItems is followed by notifyDataSetChanged on the same adapter field so the
                // list redraws.
                simpleRecyclerAdapter.setItems(testListFragment2.quizzesList);
            }
            RecyclerView.Adapter adapter2 = ((TestListFragment) this.owner).adapter;
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
            ArrayList<ArrayList<QuizzesListBean.QuizzesListContent>> list2 = ((TestListFragment) this.owner).quizzesList;
            if (list2 != null) {
                Integer valueOf = Integer.valueOf(list2.size());
                valueOf.intValue();
            }
        }
    }
}
