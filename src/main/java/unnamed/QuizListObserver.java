/*
 * LiveData observer that fills a QuizListFragment's quizzes list and refreshes its adapter. Mode 0
 * replaces the list with a newly loaded page, gives it to the adapter, refreshes it, and when the
 * list is non-empty logs a debug line and reports a test_list_show event tagged with the first
 * quiz's category and quiz ids. Mode 1 appends a further page to the existing list and refreshes
 * the adapter. Null results are ignored in both modes, and any other mode throws a
 * NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.analysis.util.AppUtils;
import app.quiz.StatTracker;

import com.zalrelin.bottle.helper.recyclerview.base.SimpleRecyclerAdapter;
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean;
import com.zalrelin.bottle.page.quizz.QuizListFragment;

import java.util.ArrayList;

public final class QuizListObserver<T> implements Observer<T> {
    public final int mode;
    public final Object owner;

    public QuizListObserver(int i, Object obj) {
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
                    ArrayList list = ((QuizListFragment) this.owner).quizzes;
                    // If the fragment has no list yet, the new page is not stored, but the adapter
                    // is still refreshed.
                    if (list != null) {
                        ArrayList<QuizzesListBean.QuizzesListContent> quizzes = quizzesListBean.getQuizzes();
                        // A page whose quizzes are null adds nothing instead of making addAll
                        // throw.
                        list.addAll(quizzes == null ? new ArrayList() : quizzes);
                    }
                    RecyclerView.Adapter adapter = ((QuizListFragment) this.owner).adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            throw null;
        }
        QuizzesListBean quizzesListBean2 = (QuizzesListBean) t;
        if (quizzesListBean2 != null) {
            ((QuizListFragment) this.owner).quizzes = quizzesListBean2.getQuizzes();
            QuizListFragment quizListFragment = (QuizListFragment) this.owner;
            SimpleRecyclerAdapter simpleRecyclerAdapter = quizListFragment.adapter;
            if (simpleRecyclerAdapter != null) {
                simpleRecyclerAdapter.setItems(quizListFragment.quizzes);
            }
            // setItems is followed by an explicit notifyDataSetChanged so the RecyclerView redraws
            // with the new items.
            RecyclerView.Adapter adapter2 = ((QuizListFragment) this.owner).adapter;
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
            ArrayList<QuizzesListBean.QuizzesListContent> list2 = ((QuizListFragment) this.owner).quizzes;
            if (list2 != null) {
                Integer valueOf = Integer.valueOf(list2.size());
                // Only a non-empty page is tracked, so the get(0) calls below stay in range.
                if (valueOf.intValue() > 0) {
                    AppUtils.logDebugWithFlag((QuizListFragment) this.owner, "QuizListFragment", "getQuizzesLiveData", false, 4);
                    StatTracker tracker = StatTracker.Companion.createPrefixF();
                    tracker.withEvent("test_list_show");
                    ArrayList<QuizzesListBean.QuizzesListContent> list3 = ((QuizListFragment) this.owner).quizzes;
                    QuizzesListBean.QuizzesListContent quizzesListContent;
                    String categoryId;
                    // Both tags come from the first quiz only; for a page of three quizzes the
                    // event carries quiz 0's category_id and quiz_id, and a null first entry
                    // leaves the tag null.
                    if (list3 != null && (quizzesListContent = list3.get(0)) != null) {
                        categoryId = quizzesListContent.getCategory_id();
                    } else {
                        categoryId = null;
                    }
                    tracker.entryName = categoryId;
                    String quizId = null;
                    ArrayList<QuizzesListBean.QuizzesListContent> list4 = ((QuizListFragment) this.owner).quizzes;
                    if (list4 != null) {
                        QuizzesListBean.QuizzesListContent quizzesListContent2 = list4.get(0);
                        if (quizzesListContent2 != null) {
                            quizId = quizzesListContent2.getQuiz_id();
                        }
                    }
                    tracker.tabName = quizId;
                    tracker.report(false);
                }
            }
        }
    }
}
