/*
 * Checks that brain game sets 1 to 8 together hold levels with ids 1 to 40 in order, each with
 * views and an answer, and that an unknown set name yields no levels.
 */
package app.analysis.util

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrainGameRepositoryTest {

    @Test
    fun everyLevelHasViewsAndAnAnswer() {
        val ids = (1..8).flatMap { BrainGameRepository.buildGameConfigs("brain_game_$it") }.map { config ->
            assertTrue(config.id, config.views.isNotEmpty())
            assertTrue(config.id, config.answer.isNotEmpty())
            config.id
        }
        assertEquals((1..40).map { it.toString() }, ids)
        assertTrue(BrainGameRepository.buildGameConfigs("brain_game_9999").isEmpty())
    }
}
