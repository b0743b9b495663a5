/*
 * LiveData observer that feeds quiz-list results into a HomeFragment. Mode 0 handles a refresh: it
 * reports a home_refresh event on every change, then, only if data arrived, rebuilds the whole
 * list from the current category value and the new quizzes. Mode 1 handles a further page and
 * appends the new quizzes to the fragment's existing dataList. Both paths call onQuizzesLoaded
 * first and end with onDataLoaded, passing false after a rebuild and true after an append; a null
 * result in mode 1 is ignored entirely.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.avatar.QuizRepository;
import app.quiz.StatTracker;

import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean;
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean;
import com.zalrelin.bottle.page.home.HomeFragment;

import java.util.List;

public final class HomeDataObserver<T> implements Observer<T> {
    public final int mode;
    public final Object owner;

    public HomeDataObserver(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(T t) {
        int i = this.mode;
        if (i == 0) {
            QuizzesListBean quizzesListBean = (QuizzesListBean) t;
            StatTracker tracker = StatTracker.Companion.createPrefixC();
            tracker.withEvent("home_refresh");
            // entryName is "2" on the first load and "1" otherwise; tabName is "1" when data
            // arrived and "2" when the value is null, so empty refreshes are reported as well.
            tracker.entryName = ((HomeFragment) this.owner).isFirstLoad() ? "2" : "1";
            tracker.tabName = quizzesListBean != null ? "1" : "2";
            tracker.report(false);
            if (quizzesListBean != null) {
                HomeFragment homeFragment = (HomeFragment) this.owner;
                HomeFragment.onQuizzesLoaded(homeFragment, quizzesListBean);
                HomeFragment homeFragment2 = (HomeFragment) this.owner;
                // The category LiveData's getValue returns null until a value has been set, and
                // that null is passed to buildQuizList as is.
                HomeFragment.setDataList(homeFragment2, QuizRepository.INSTANCE.buildQuizList((QuizCategoryBean) HomeFragment.getModel(homeFragment2).getCategoryLiveData().getValue(), quizzesListBean));
                HomeFragment.onDataLoaded((HomeFragment) this.owner, false);
            }
        } else if (i == 1) {
            QuizzesListBean quizzesListBean2 = (QuizzesListBean) t;
            if (quizzesListBean2 != null) {
                HomeFragment homeFragment3 = (HomeFragment) this.owner;
                HomeFragment.onQuizzesLoaded(homeFragment3, quizzesListBean2);
                HomeFragment homeFragment4 = (HomeFragment) this.owner;
                QuizRepository quizRepository = QuizRepository.INSTANCE;
                // The same list object read here is handed to appendQuizList and then set back on
                // the fragment.
                List dataList = homeFragment4.dataList;
                quizRepository.appendQuizList(dataList, quizzesListBean2);
                HomeFragment.setDataList(homeFragment4, dataList);
                HomeFragment.onDataLoaded((HomeFragment) this.owner, true);
            }
        } else {
            throw null;
        }
    }
}
