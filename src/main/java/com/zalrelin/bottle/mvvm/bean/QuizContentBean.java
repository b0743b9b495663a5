/*
 * Represents one quiz (its id, its type and a nested quiz object) both as a Room table row and in
 * Parcel form for passing between pages. It serves QuizSolveContract by reading the title, the two
 * image URLs and the purchase flag out of the nested object, with empty-string or false fallbacks.
 * Room cannot store the nested object directly, so CommQuizBeanConverters turns it to and from a
 * Gson JSON string in a single column. A static map-backed cache keeps fetched quizzes by id for
 * the life of the process.
 */
package com.zalrelin.bottle.mvvm.bean;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract;

import java.util.HashMap;
import java.util.Map;

/**
 * A whole quiz with its questions, as the quiz fetch API returns it and as Room keeps it.
 */
@Entity
@TypeConverters(QuizContentBean.CommQuizBeanConverters.class)
public class QuizContentBean implements QuizSolveContract {
    /** Quizzes kept in memory for this process, keyed by quiz id. */
    public static final Cache instance = new Cache();

    @NonNull
    @PrimaryKey
    private String quiz_id = "";
    private String quiz_type;
    /**
     * Stored as one JSON text column through CommQuizBeanConverters, not as columns of its own.
     */
    private CommQuizBean quiz;

    public String getQuiz_id() { return quiz_id; }
    public void setQuiz_id(String quiz_id) { this.quiz_id = quiz_id; }
    public String getQuiz_type() { return quiz_type; }
    public void setQuiz_type(String quiz_type) { this.quiz_type = quiz_type; }
    public CommQuizBean getQuiz() { return quiz; }
    public void setQuiz(CommQuizBean quiz) { this.quiz = quiz; }

    @NonNull
    @Override
    public String getQuizTitle() {
        // Returns the fallback when either the nested quiz or its title is missing, so callers of
        // the contract never get null.
        return quiz == null || quiz.getTitle() == null ? "" : quiz.getTitle();
    }

    @NonNull
    @Override
    public String getQuizId() {
        return quiz_id == null ? "" : quiz_id;
    }

    @NonNull
    @Override
    public String getGrayImageUrl() {
        // The gray image comes from cover_img, and the colour image below comes from overview_img.
        return quiz == null || quiz.getCover_img() == null ? "" : quiz.getCover_img();
    }

    @NonNull
    @Override
    public String getColorImageUrl() {
        return quiz == null || quiz.getOverview_img() == null ? "" : quiz.getOverview_img();
    }

    @Override
    public boolean needPurchase() {
        // A missing nested quiz counts as not needing a purchase.
        return quiz != null && quiz.getPurchase();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(quiz_id);
        parcel.writeString(quiz_type);
        // Written as a nested Parcelable at the third position. createFromParcel reads it back at
        // that same position with CommQuizBean's class loader.
        parcel.writeParcelable(quiz, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuizContentBean> CREATOR = new Creator<QuizContentBean>() {
        @Override
        public QuizContentBean createFromParcel(Parcel parcel) {
            QuizContentBean bean = new QuizContentBean();
            bean.quiz_id = parcel.readString();
            bean.quiz_type = parcel.readString();
            bean.quiz = parcel.readParcelable(CommQuizBean.class.getClassLoader());
            return bean;
        }

        @Override
        public QuizContentBean[] newArray(int size) {
            return new QuizContentBean[size];
        }
    };

    public static class Cache {
        /**
         * A plain HashMap with no eviction. Entries stay until the process ends, a second save for
         * the same id replaces the first, and a lookup for an unsaved id returns null.
         */
        private final Map<String, QuizContentBean> cacheData = new HashMap<>();

        public QuizContentBean loadCache(String quizId) {
            return cacheData.get(quizId);
        }

        public void saveCache(String quizId, QuizContentBean bean) {
            cacheData.put(quizId, bean);
        }
    }

    public static class CommQuizBeanConverters {
        @TypeConverter
        public String objectToString(CommQuizBean quiz) {
            // A new Gson per call. A null object maps to a null column and back again, so a row
            // without a nested quiz round-trips as null.
            return quiz == null ? null : new Gson().toJson(quiz);
        }

        @TypeConverter
        public CommQuizBean stringToObject(String json) {
            return json == null ? null : new Gson().fromJson(json, CommQuizBean.class);
        }
    }
}
