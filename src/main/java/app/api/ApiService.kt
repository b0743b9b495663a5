/*
 * Declares the backend requests for quizzes, answers, palm prediction and the baby and cartoon
 * reports. No method returns a value: the quiz and palm calls deliver their result into the
 * MutableLiveData passed in, while the report calls deliver theirs through a ResultCallback.
 */
package app.api

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.quiz.callback.ResultCallback
import com.zalrelin.bottle.engine.upload.S3ImageInfo
import com.zalrelin.bottle.mvvm.bean.BabyPredictBean
import com.zalrelin.bottle.mvvm.bean.CartoonParam
import com.zalrelin.bottle.mvvm.bean.CartoonReportBean
import com.zalrelin.bottle.mvvm.bean.FaceRectangle
import com.zalrelin.bottle.mvvm.bean.PalmPredictBean
import com.zalrelin.bottle.mvvm.bean.QuizAnswerBean
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.zalrelin.bottle.mvvm.body.QuizAnswerBody

/** The app's backend: quizzes, palm prediction, baby and cartoon reports. */
interface ApiService {
    /**
     * The result for one page of the category, size items long, is delivered into data;
     * isForceRefresh is passed on unchanged.
     */
    fun getQuizzes(context: Context, categoryId: String, page: Int, size: Int, data: MutableLiveData<QuizzesListBean>, isForceRefresh: Boolean)
    fun getQuizCategories(context: Context, data: MutableLiveData<QuizCategoryBean>)
    fun getQuizContent(context: Context, quizId: String, data: MutableLiveData<QuizContentBean>)
    /**
     * recordId and quizType are sent together with the chosen options of a quiz.
     */
    fun submitQuizAnswer(context: Context, recordId: Long, quizType: String, answerList: List<QuizAnswerBody.QuizOption>, data: MutableLiveData<QuizAnswerBean>)
    fun predictPalm(context: Context, typeContent: List<String>, data: MutableLiveData<PalmPredictBean>)
    /**
     * Both parents' images go with their face rectangles and ages; gender and recalculate are
     * passed on as given.
     */
    fun generateBabyReport(context: Context, gender: String, motherAge: Int, fatherAge: Int, motherImg: S3ImageInfo, fatherImg: S3ImageInfo, motherFaceRect: FaceRectangle, fatherFaceRect: FaceRectangle, recalculate: Boolean, listener: ResultCallback<BabyPredictBean>)
    /**
     * Looks up a baby result by the request id and reports it to the same callback type as
     * generateBabyReport.
     */
    fun getBabyResult(context: Context, requestId: String, listener: ResultCallback<BabyPredictBean>)
    fun generateCartoonReport(context: Context, s3ImageInfo: S3ImageInfo, cartoonParam: CartoonParam, recalculate: Boolean, listener: ResultCallback<CartoonReportBean>)
}
