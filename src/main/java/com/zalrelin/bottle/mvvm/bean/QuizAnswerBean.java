/*
 * Holds the result returned for a finished quiz: a wrapper around one nested result that carries a
 * title, a description and a picture string. The nested class implements Parcelable, so it can
 * travel in an Intent or Bundle. Its parcel form is the three strings, written and read back in
 * one fixed order.
 */
package com.zalrelin.bottle.mvvm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer the quiz answer API gives for a finished quiz.
 */
public class QuizAnswerBean {
    private QuizAnswer quzi_answer;

    public QuizAnswer getQuzi_answer() { return quzi_answer; }
    public void setQuzi_answer(QuizAnswer quzi_answer) { this.quzi_answer = quzi_answer; }

    public static class QuizAnswer implements Parcelable {
        private String title;
        private String description;
        private String picture;

        public QuizAnswer() {
        }

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public String getPicture() { return picture; }
        public void setPicture(String picture) { this.picture = picture; }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The order here must match createFromParcel. A Parcel is read back sequentially, so
            // swapping two writes would swap title and description on the receiving side.
            parcel.writeString(title);
            parcel.writeString(description);
            parcel.writeString(picture);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<QuizAnswer> CREATOR = new Creator<QuizAnswer>() {
            @Override
            public QuizAnswer createFromParcel(Parcel parcel) {
                // Built through the empty constructor, then filled in the same order the strings
                // were written: title, description, picture.
                QuizAnswer answer = new QuizAnswer();
                answer.title = parcel.readString();
                answer.description = parcel.readString();
                answer.picture = parcel.readString();
                return answer;
            }

            @Override
            public QuizAnswer[] newArray(int size) {
                return new QuizAnswer[size];
            }
        };
    }
}
