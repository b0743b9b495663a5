/*
 * Optional hooks: bindQuiz does nothing by default, and getSelf returns this.
 */
package app.subscribe.route

/**
 * 路由器标记。
 */
interface Marker<T> {
    fun bindQuiz(quizData: T) {}

    fun getSelf(): Any? = this
}
