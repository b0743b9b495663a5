/*
 * Builds the JSON body that submits quiz answers: device info, a record id, the quiz type and the
 * chosen options in list order. Gson serialises these from the private fields. QuizOption is one
 * chosen answer and is Parcelable, so options can be carried between screens before the body is
 * built.
 */
package com.zalrelin.bottle.mvvm.body;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zalrelin.bottle.mvvm.bean.DeviceBean;

import java.util.List;

/**
 * Request body of the quiz answer API: the record (question or quiz) id, the quiz type and the
 * chosen options in answering order.
 */
public class QuizAnswerBody {
    private DeviceBean.DeviceInfo device;
    private long record_id;
    private String quiz_type;
    private List<QuizOption> options;

    public static String genQuizAnswerJson(Context context, long recordId, String quizType, List<QuizOption> answerList) {
        QuizAnswerBody body = new QuizAnswerBody();
        // From Java, the Kotlin companion function is reached through Companion.
        body.device = DeviceBean.Companion.geneDeviceInfo(context);
        body.record_id = recordId;
        body.quiz_type = quizType;
        // Stored as passed and serialised in list order. With Gson's default settings a null list
        // is left out of the JSON.
        body.options = answerList;
        return new Gson().toJson(body);
    }

    public static class QuizOption implements Parcelable {
        private long option_id;
        private String name;

        public QuizOption() {
        }

        public long getOption_id() { return option_id; }
        public void setOption_id(long option_id) { this.option_id = option_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes the long first, then the string. createFromParcel reads them back in that
            // same order.
            parcel.writeLong(option_id);
            parcel.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<QuizOption> CREATOR = new Creator<QuizOption>() {
            @Override
            public QuizOption createFromParcel(Parcel parcel) {
                QuizOption option = new QuizOption();
                option.option_id = parcel.readLong();
                option.name = parcel.readString();
                return option;
            }

            @Override
            public QuizOption[] newArray(int size) {
                return new QuizOption[size];
            }
        };
    }
}
