/*
 * Models one page of a category's quiz list: an auto-keyed Room row with the category id, the page
 * number, the next-page query parameter and the page's quizzes. Room stores the quizzes as a
 * single JSON column via QuizzesConverters. Each listed quiz is a QuizzesListContent, itself a
 * Room entity and a Parcelable whose parcel form is written by writeToParcelSelf and read by
 * readFromParcel in one fixed field order. An in-process Cache keeps pages under a
 * category-and-page key. Its loadCacheColorFilter looks only at a category's page 1 and picks the
 * quizzes whose color is unset.
 */
package com.zalrelin.bottle.mvvm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of quizzes of a category, as the quiz list API returns it and as Room keeps it.
 */
@Entity
@TypeConverters(QuizzesListBean.QuizzesConverters.class)
public class QuizzesListBean {
    /** Pages kept in memory for this process, keyed by category and page. */
    public static final Cache instance = new Cache();

    /**
     * Boxed so it can be null before insert. Room generates the key when a row with a null id is
     * inserted.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private String category_id;
    private ArrayList<QuizzesListContent> quizzes;
    private String next_page_query_param;
    private Integer page;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getCategory_id() { return category_id; }
    public void setCategory_id(String category_id) { this.category_id = category_id; }
    public ArrayList<QuizzesListContent> getQuizzes() { return quizzes; }
    public void setQuizzes(ArrayList<QuizzesListContent> quizzes) { this.quizzes = quizzes; }
    public String getNext_page_query_param() { return next_page_query_param; }
    public void setNext_page_query_param(String next_page_query_param) { this.next_page_query_param = next_page_query_param; }
    public Integer getPage() { return page; }
    public void setPage(Integer page) { this.page = page; }

    public static class Cache {
        /**
         * A public HashMap, so other code can read or change pages directly. Entries are never
         * evicted and stay until the process ends.
         */
        public final Map<String, QuizzesListBean> cacheData = new HashMap<>();

        private static String key(String categoryId, int page) {
            // For example, category "a1" and page 2 give the key "a1_2". A null category id is
            // concatenated as the text "null".
            return categoryId + "_" + page;
        }

        public QuizzesListBean loadCache(String categoryId, int page, int size) {
            // Returns null when nothing was saved for that category and page.
            return cacheData.get(key(categoryId, page));
        }

        public void saveCache(String categoryId, int page, QuizzesListBean bean) {
            // Saving again for the same category and page replaces the earlier page. Storing a
            // null bean makes loadCache return null, exactly as if the page had never been saved.
            cacheData.put(key(categoryId, page), bean);
        }

        /** Up to count quizzes of the category's first cached page that have no color. */
        public ArrayList<QuizzesListContent> loadCacheColorFilter(String categoryId, int count) {
            // The result is always a list, possibly empty, never null.
            ArrayList<QuizzesListContent> list = new ArrayList<>();
            // Only page 1 of the category is searched, whatever other pages are cached.
            QuizzesListBean bean = cacheData.get(key(categoryId, 1));
            if (bean == null || bean.quizzes == null) return list;
            for (QuizzesListContent quiz : bean.quizzes) {
                // The size is checked before each add, so the list stops at exactly count items.
                // With count 0 the loop breaks at once and the list is empty. Example: page 1
                // colors [null, "red", null, null] with count 2 yield the first and third quizzes.
                if (list.size() == count) break;
                // Only a null color qualifies; any set color keeps the quiz out.
                if (quiz.getColor() == null) list.add(quiz);
            }
            return list;
        }
    }

    public static class QuizzesConverters {
        @TypeConverter
        public String objectToString(List<QuizzesListContent> quizzes) {
            return quizzes == null ? null : new Gson().toJson(quizzes);
        }

        @TypeConverter
        public ArrayList<QuizzesListContent> stringToObject(String json) {
            // The TypeToken carries the element type, so Gson builds QuizzesListContent objects
            // rather than generic maps. A null column comes back as null.
            return json == null ? null : new Gson().<ArrayList<QuizzesListContent>>fromJson(json,
                    new TypeToken<ArrayList<QuizzesListContent>>() {}.getType());
        }
    }

    /**
     * A quiz as listed: ids, texts, the gray cover and the colour overview image, and whether it
     * needs a purchase.
     */
    @Entity
    public static class QuizzesListContent implements Parcelable {
        @NonNull
        @PrimaryKey
        private String quiz_id = "";
        private String type;
        private String category_id;
        private String title;
        private String summary;
        private String overview_img;
        private String cover_img;
        private String description;
        /**
         * A primitive, parceled as an int 1 or 0 because Parcel has no boolean write used here.
         */
        private boolean purchase;
        private String color;
        /**
         * Boxed so it can be absent. It is parceled with writeValue, which records the type with
         * the value, so null survives the round trip.
         */
        private Integer group_id;

        public QuizzesListContent() {
        }

        public String getQuiz_id() { return quiz_id; }
        public void setQuiz_id(String quiz_id) { this.quiz_id = quiz_id; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getCategory_id() { return category_id; }
        public void setCategory_id(String category_id) { this.category_id = category_id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getSummary() { return summary; }
        public void setSummary(String summary) { this.summary = summary; }
        public String getOverview_img() { return overview_img; }
        public void setOverview_img(String overview_img) { this.overview_img = overview_img; }
        public String getCover_img() { return cover_img; }
        public void setCover_img(String cover_img) { this.cover_img = cover_img; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public boolean getPurchase() { return purchase; }
        public void setPurchase(boolean purchase) { this.purchase = purchase; }
        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
        public Integer getGroup_id() { return group_id; }
        public void setGroup_id(Integer group_id) { this.group_id = group_id; }

        /** Writes this class's fields; subclasses write theirs after it. */
        public void writeToParcelSelf(Parcel parcel, int flags) {
            // This sequence of eleven values is the contract with readFromParcel. A subclass that
            // appends its own fields after this call must read them after readFromParcel, or every
            // later value shifts.
            parcel.writeString(quiz_id);
            parcel.writeString(type);
            parcel.writeString(category_id);
            parcel.writeString(title);
            parcel.writeString(summary);
            parcel.writeString(overview_img);
            parcel.writeString(cover_img);
            parcel.writeString(description);
            parcel.writeInt(purchase ? 1 : 0);
            parcel.writeString(color);
            parcel.writeValue(group_id);
        }

        public void readFromParcel(Parcel parcel) {
            quiz_id = parcel.readString();
            type = parcel.readString();
            category_id = parcel.readString();
            title = parcel.readString();
            summary = parcel.readString();
            overview_img = parcel.readString();
            cover_img = parcel.readString();
            description = parcel.readString();
            // Any value other than 1 reads back as false.
            purchase = parcel.readInt() == 1;
            color = parcel.readString();
            // readValue returns Object. The cast holds because writeValue wrote either an Integer
            // or null.
            group_id = (Integer) parcel.readValue(Integer.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Only delegates, so a subclass override can call writeToParcelSelf and then add its
            // own fields.
            writeToParcelSelf(parcel, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<QuizzesListContent> CREATOR = new Creator<QuizzesListContent>() {
            @Override
            public QuizzesListContent createFromParcel(Parcel parcel) {
                // Built through the empty constructor, then filled by readFromParcel, the same
                // reader a subclass can call for these shared fields.
                QuizzesListContent content = new QuizzesListContent();
                content.readFromParcel(parcel);
                return content;
            }

            @Override
            public QuizzesListContent[] newArray(int size) {
                return new QuizzesListContent[size];
            }
        };
    }
}
