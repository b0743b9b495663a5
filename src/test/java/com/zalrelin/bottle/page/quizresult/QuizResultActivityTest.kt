/*
 * Builds the quiz result page from a bare intent and checks it is already finishing once created.
 * The Android id is set first, as in the other result tests, and resetAppStart runs after each
 * test.
 */
package com.zalrelin.bottle.page.quizresult

import android.provider.Settings
import app.testing.resetAppStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QuizResultActivityTest {
    @After
    fun resetInit() {
        resetAppStart()
    }

    @Test
    fun withoutAResultRequestItCloses() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        assertTrue(Robolectric.buildActivity(QuizResultActivity::class.java).create().get().isFinishing)
    }
}
