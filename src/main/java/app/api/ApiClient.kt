/*
 * Sends each quiz, palm, baby and cartoon request as an encrypted POST and routes the reply to a
 * LiveData or to a ResultCallback the caller supplies. Each endpoint method builds a JSON body
 * with its body or bean helper and hands it to postEncrypted. postEncrypted DES-encrypts and
 * Base64-encodes the JSON, attaches params and runs the request with a DecryptingStringCallback.
 * That callback decrypts the reply and calls back into parseJson, and then the endpoint's callback
 * posts the data or a repository fallback. One shared instance is handed out through the companion
 * object and SingletonHolder, and most endpoints share its defaultParams list.
 */
package app.api

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analysis.util.AppUtils
import app.avatar.QuizRepository
import app.crypto.Base64Codec
import app.quiz.callback.ResultCallback
import com.zalrelin.bottle.engine.upload.S3ImageInfo
import com.zalrelin.bottle.http.data.Result
import com.zalrelin.bottle.mvvm.bean.BabyPredictBean
import com.zalrelin.bottle.mvvm.bean.CartoonParam
import com.zalrelin.bottle.mvvm.bean.CartoonReportBean
import com.zalrelin.bottle.mvvm.bean.DeviceBean
import com.zalrelin.bottle.mvvm.bean.FaceRectangle
import com.zalrelin.bottle.mvvm.bean.PalmPredictBean
import com.zalrelin.bottle.mvvm.bean.QuizAnswerBean
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.zalrelin.bottle.mvvm.body.BabyPredictBody
import com.zalrelin.bottle.mvvm.body.BabyResultBody
import com.zalrelin.bottle.mvvm.body.CartoonBody
import com.zalrelin.bottle.mvvm.body.PalmPredictBody
import com.zalrelin.bottle.mvvm.body.QuizAnswerBody
import com.zalrelin.bottle.mvvm.body.QuizContentBody
import com.zalrelin.bottle.mvvm.body.QuizListBody
import com.zalrelin.bottle.page.progress.ProgressFragment
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import com.lzy.okgo.request.PostRequest
import okhttp3.MediaType
import okhttp3.RequestBody

class ApiClient : ApiService {

    /**
     * Every endpoint except getQuizzes sends this list as request params. It starts empty, so
     * those calls carry no extra params until something adds to it. Because it is one list on the
     * shared instance, any entry added reaches all of those requests.
     */
    val defaultParams: ArrayList<Pair<String, Any>> = ArrayList()


    companion object {

        // Resolved from SingletonHolder, so the companion and the holder hand out the same
        // ApiClient object.
        val instance: ApiClient = SingletonHolder.getInstance()

        // The property instance already compiles to a JVM getter named getInstance, so this
        // function needs another JVM name to avoid a signature clash. Java callers see it as
        // obtainInstance.
        @JvmName("obtainInstance")
        fun getInstance(): ApiClient = instance

        // Static entry that lets DecryptingStringCallback turn decrypted text into a Result by
        // delegating to the given client's parseJson.
        @JvmStatic
        fun <T> decodeResponse(apiClient: ApiClient, json: String, responseClass: Class<T>): Result<T> {
            return apiClient.parseJson(json, responseClass)
        }
    }






        /**
         * Uses its own params list instead of defaultParams, putting page and size in both the URL
         * query and the params. For example, page 2 and size 20 give a query of page=2&size=20
         * plus params page "2" and size "20". categoryId, page and size are kept in the callback
         * so a failed load can ask the repository for the same page.
         */
        override fun getQuizzes(context: Context, categoryId: String, page: Int, size: Int, data: MutableLiveData<QuizzesListBean>, isForceRefresh: Boolean): Unit {
            val callback = QuizListCallback(categoryId, page, data, size)

            postEncrypted(context, "http://api.quizapp.example/api/v1/quiz/list?page=$page&size=$size",
                    QuizListBody.geneQuizListJson(context, arrayListOf("JUMP","ACCORDING_OPTION","COMBINATION","ACCORDING_SCORE"), categoryId),
                    listOf<Pair<String, Any>>("page" to page, "size" to size), QuizzesListBean::class.java, callback)
        }

        override fun getQuizCategories(context: Context, data: MutableLiveData<QuizCategoryBean>): Unit {
            val callback = QuizCategoryCallback(data)

            postEncrypted(context,
                    "http://api.quizapp.example/api/v1/quiz/category",
                    DeviceBean.geneDeviceInfoJson(context),
                    defaultParams, QuizCategoryBean::class.java, callback)
        }

        override fun getQuizContent(context: Context, quizId: String, data: MutableLiveData<QuizContentBean>): Unit {
            // Shows the progress dialog before sending; DecryptingStringCallback dismisses it on a
            // network or decryption failure.
            ProgressFragment.instance.showSafely()
            val callback = QuizContentCallback(data, quizId)

            postEncrypted(context,
                    "http://api.quizapp.example/api/v1/quiz/fetch",
                    QuizContentBody.genQuizContentJson(context, quizId), defaultParams, QuizContentBean::class.java, callback)
        }
        /**
         * Failures post null, so observers receive null rather than an answer bean when submission
         * fails.
         */
        override fun submitQuizAnswer(context: Context, recordId: Long, quizType: String, answerList: List<QuizAnswerBody.QuizOption>, data: MutableLiveData<QuizAnswerBean>): Unit {
            val callback = QuizAnswerCallback(data)
            postEncrypted(context,
                    "http://api.quizapp.example/api/v1/quiz/answer",
                    QuizAnswerBody.genQuizAnswerJson(context, recordId, quizType, answerList), defaultParams, QuizAnswerBean::class.java, callback)
        }
        /**
         * The success path stamps the bean through QuizRepository before posting it, so the stamp
         * is already recorded when observers receive it. Errors post null.
         */
        override fun predictPalm(context: Context,typeContent: List<String>, data: MutableLiveData<PalmPredictBean>): Unit {

            postEncrypted(context, "http://api.quizapp.example/api/v1/palm/predict",
                    PalmPredictBody.genPalmPredictJson(context, typeContent),
                    defaultParams, PalmPredictBean::class.java, object : ResultCallback<PalmPredictBean> {
                override fun onStart() {}

                override fun onSuccess(data1: PalmPredictBean?) {
                    QuizRepository.stampPalmPredictTime(data1)
                    data.postValue(data1)
                }

                override fun onError(errorMsg: Result.ErrorMsg) {
                    data.postValue(null)
                }
            })
        }
        /**
         * Logs the built body, then passes the caller's listener straight to postEncrypted, so all
         * success and error handling belongs to the caller.
         */
        override fun generateBabyReport(context: Context, gender: String, motherAge: Int, fatherAge: Int, motherImg: S3ImageInfo, fatherImg: S3ImageInfo, motherFaceRect: FaceRectangle, fatherFaceRect: FaceRectangle, recalculate: Boolean, listener: ResultCallback<BabyPredictBean>): Unit {

            val params = BabyPredictBody.genBabyPredictBody(context, gender, motherAge, fatherAge, motherImg, fatherImg, motherFaceRect, fatherFaceRect, recalculate)
            AppUtils.logRecord(this, "BabyRequest", "request:$params")
            postEncrypted(context, "http://api.quizapp.example/api/v2/baby/report/generate",
                    params,
                    defaultParams, BabyPredictBean::class.java, listener)
        }
        /**
         * Sends a body built from requestId; the result reaches the caller's listener without any
         * repository step.
         */
        override fun getBabyResult(context: Context, requestId: String, listener: ResultCallback<BabyPredictBean>): Unit {

            postEncrypted(context, "http://api.quizapp.example/api/v2/baby/report/result",
                    BabyResultBody.genBabyResultBody(context, requestId),
                    defaultParams, BabyPredictBean::class.java, listener)
        }
        /**
         * recalculate goes into the body JSON; decoding the reply and handling errors are left to
         * the listener.
         */
        override fun generateCartoonReport(context: Context, s3ImageInfo: S3ImageInfo ,cartoonParam:CartoonParam, recalculate: Boolean, listener: ResultCallback<CartoonReportBean>): Unit {


            postEncrypted(context, "http://api.quizapp.example/api/v1/cartoon/report/generate",
                    CartoonBody.genCartoonBodyJson(context,s3ImageInfo,cartoonParam,recalculate),
                    defaultParams,CartoonReportBean::class.java, listener)
        }




    /**
     * Encrypts json and sends it asynchronously, returning before any reply arrives. The reply
     * reaches listener only through DecryptingStringCallback, which decrypts with the same key
     * string. The key factory and cipher are created fresh on every call, so concurrent calls
     * share no cipher state.
     */
    fun <T> postEncrypted(context: Context, url: String, json: String, params: List<Pair<String, Any>>, responseClass: Class<T>, listener: ResultCallback<T>): Unit {
        val mediaType = MediaType.parse("application/json")
        val key = "CHANGEME"
        val rawKeyData = key.toByteArray()
        // DESKeySpec reads the first 8 bytes of the key bytes and throws InvalidKeyException if
        // fewer are present.
        val dks = DESKeySpec(rawKeyData)
        val keyFactory = SecretKeyFactory.getInstance("DES")
        val key1 = keyFactory.generateSecret(dks)
        val cipher = Cipher.getInstance("DES")
        cipher.init(Cipher.ENCRYPT_MODE, key1)
        // Uses explicit UTF-8 so non-ASCII JSON encrypts to the same bytes whatever the device
        // default charset is. The reply is decoded as UTF-8 too.
        val cleartext = json.toByteArray(Charset.forName("utf-8"))
        val ciphertext = cipher.doFinal(cleartext)
        val base64cipherText = Base64Codec.toBase64String(Base64Codec.encode(ciphertext, false, false))
        val body = RequestBody.create(mediaType, base64cipherText as String)
        // Tagging the request with the context lets OkGo cancel pending requests by that tag.
        var request = PostRequest<String>(ServerHosts.url(url)).tag(context) as PostRequest<String>
        for (param in params) {
            // Each value is sent through toString, so an Int page of 2 becomes the text "2".
            request.params(param.first, param.second.toString())
        }
        // The encrypted text has to be attached as the body before execute, because execute starts
        // the request.
        request = request.upRequestBody(body) as PostRequest<String>
        request.execute(DecryptingStringCallback(this, responseClass, listener))
    }

    /**
     * When String is requested, returns the raw text as data, with no logging or Gson step. Any
     * other class is logged and parsed with Gson. Gson throws JsonSyntaxException on malformed
     * text and returns null for empty text, and neither case is caught here.
     */
    fun <T> parseJson(json: String, responseClass: Class<T>): Result<T> {
        val result = Result<T>()
        if (responseClass == String::class.java) {
            result.data = json as T
        } else {
            AppUtils.logRecord(this, "Response", "json:$json")
            result.data = com.google.gson.Gson().fromJson(json, responseClass)
        }
        return result
    }

        /**
         * On success, hands the list and the LiveData to QuizRepository.publishQuizzesList. On
         * error, posts what loadQuizzesList returns for the same category, page and size.
         */
        class QuizListCallback(private val categoryId: String, private val page: Int, private val data: MutableLiveData<QuizzesListBean>, private val size: Int) : ResultCallback<QuizzesListBean> {

            override fun onStart() {}

            override fun onSuccess(data1: QuizzesListBean?) {
                QuizRepository.publishQuizzesList(categoryId, page, data1, data)
            }

            override fun onError(errorMsg: Result.ErrorMsg) {
                data.postValue(QuizRepository.loadQuizzesList(categoryId, page, size))
            }
        }
        /**
         * Posts the answer, or null on error, directly and with no repository step.
         */
        class QuizAnswerCallback(private val data: MutableLiveData<QuizAnswerBean>) :
                ResultCallback<QuizAnswerBean> {
            override fun onStart() {}

            override fun onSuccess(data1: QuizAnswerBean?) {
                data.postValue(data1)
            }

            override fun onError(errorMsg: Result.ErrorMsg) {
                data.postValue(null)
            }
        }
        /**
         * On error, posts whatever QuizRepository.getCategories returns instead of the fresh
         * categories.
         */
        class QuizCategoryCallback(private val data: MutableLiveData<QuizCategoryBean>) : ResultCallback<QuizCategoryBean> {

            override fun onStart() {}

            override fun onSuccess(data1: QuizCategoryBean?) {
                QuizRepository.publishCategories(data1, data)
            }

            override fun onError(errorMsg: Result.ErrorMsg) {
                data.postValue(QuizRepository.getCategories())
            }
        }
        /**
         * Unlike the other fallbacks, a miss in loadQuizContent posts nothing, so observers keep
         * their previous value rather than receiving null.
         */
        class QuizContentCallback(private val data: MutableLiveData<QuizContentBean>, private val quizId: String) : ResultCallback<QuizContentBean> {

            override fun onStart() {}

            override fun onSuccess(data1: QuizContentBean?) {
                QuizRepository.publishQuizContent(data1, data)
            }

            override fun onError(errorMsg: Result.ErrorMsg) {
                QuizRepository.loadQuizContent(quizId)?.let { data.postValue(it) }
            }
        }
        /**
         * Holds the one ApiClient created when this object is first accessed. A Kotlin object
         * initializes once under the JVM class-initialization lock, so concurrent first calls get
         * the same instance.
         */
        object SingletonHolder {
            private val apiInstance = ApiClient()

            fun getInstance(): ApiClient {
                return apiInstance
            }
        }

}
