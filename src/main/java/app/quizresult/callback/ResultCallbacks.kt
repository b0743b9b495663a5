package app.quizresult.callback

/**
 * These are empty marker types with no declared members.
 */
interface ResultCallbacks {

    interface Callback
}
