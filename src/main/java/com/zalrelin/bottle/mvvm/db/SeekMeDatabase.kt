/*
 * Room database over eight entity classes at schema version 5, reached through one lazily built
 * shared instance. getInstance builds it on first use and registers four migrations that chain
 * 1→2→3→4→5, so a database stored at any of those versions is upgraded one step at a time. The
 * abstract DAO methods are implemented by Room, and the properties below route callers to them.
 */
package com.zalrelin.bottle.mvvm.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.dao.CategoryInfoDao
import app.db.dao.ItemDao
import app.db.dao.QuestionDao
import app.db.dao.QuizContentDao
import app.db.dao.QuizzesListContentDao
import app.db.dao.QuizzesListDao
import app.pay.model.GpPrice
import app.analysis.util.getApp
import com.zalrelin.bottle.mvvm.bean.HeartRateBean
import com.zalrelin.bottle.mvvm.bean.OptionBean
import com.zalrelin.bottle.mvvm.bean.QuestionBean
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean

@Database(entities = [OptionBean::class, QuestionBean::class, QuizzesListBean.QuizzesListContent::class,
    QuizCategoryBean.CategoryInfo::class, QuizzesListBean::class, QuizContentBean::class, GpPrice::class, HeartRateBean::class], version = 5)
abstract class SeekMeDatabase : RoomDatabase() {
    companion object {
        /**
         * File name passed to Room.databaseBuilder; changing it opens a different file instead of
         * migrating the existing one.
         */
        const val dataName = "SeekMe.db"

        /**
         * Volatile so a thread taking the unlocked null check in getInstance sees an instance
         * built by another thread.
         */
        @Volatile
        private var db: SeekMeDatabase? = null

        /**
         * JvmName renames the getter for the JVM, since the default name getInstance would clash
         * with the method of that name below.
         */
        val instance: SeekMeDatabase
            @JvmName("instance") get() = getInstance()

        /**
         * Room checks the migrated schema against the entities, so the columns added here and in
         * migration2To3 must together match GpPrice at version 5.
         */
        val migration1To2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `gp_price` (`sku` TEXT NOT NULL, "
                            + "`price` TEXT, `amount` INTEGER NOT NULL DEFAULT 0, `currency` TEXT, PRIMARY KEY(`sku`))"
                )
            }
        }

        val migration2To3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `gp_price` ADD COLUMN `period` TEXT")
                // A NOT NULL column added to a table that already has rows needs a default, which
                // fills those rows.
                database.execSQL("ALTER TABLE `gp_price` ADD COLUMN `freeTrial` INTEGER NOT NULL DEFAULT " + 0)
            }
        }

        val migration3To4: Migration = object: Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rows are keyed by timeStamp, so two readings with the same timestamp collide on
                // the primary key.
                database.execSQL("CREATE TABLE heart_rate (timeStamp INTEGER NOT NULL, rate INTEGER NOT NULL , pules TEXT NOT NULL, PRIMARY KEY(timeStamp))")
            }
        }

        val migration4To5: Migration = object: Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // As in migration2To3, the default fills the new NOT NULL column in rows already
                // stored.
                database.execSQL("ALTER TABLE heart_rate ADD COLUMN title TEXT NOT NULL DEFAULT " + "''")
            }
        }

        /**
         * Double-checked locking: the outer check skips the lock once the database exists, and the
         * inner check stops a second thread that also saw null from building it again.
         * allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing; a
         * stored version with no migration path to 5 makes Room fail on open.
         */
        fun getInstance(): SeekMeDatabase {
            if (db == null) {
                synchronized(SeekMeDatabase::class) {
                    if (db == null) {
                        db = Room.databaseBuilder(
                            getApp(),
                            SeekMeDatabase::class.java,
                            dataName
                        )
                            .allowMainThreadQueries()
                            .addMigrations(migration1To2)
                            .addMigrations(migration2To3)
                            .addMigrations(migration3To4)
                            .addMigrations(migration4To5)
                            .build()
                    }
                }
            }
            // Safe to assert non-null: the block above sets db and nothing clears it.
            return db!!
        }
    }

    abstract fun optionDao(): ItemDao
    abstract fun questionDao(): QuestionDao
    abstract fun quizDao(): QuizzesListContentDao
    abstract fun quizCategoryDao(): QuizContentDao
    abstract fun gpPriceDao(): CategoryInfoDao
    abstract fun heartRateDao(): QuizzesListDao

    // The names the callers use, each for the DAO of its table.
    val optionDao: ItemDao get() = optionDao()
    val gpPriceDao: CategoryInfoDao get() = gpPriceDao()
    /**
     * Same DAO as the gpPriceDao property; both go through gpPriceDao().
     */
    val categoryDao: CategoryInfoDao get() = gpPriceDao()
    fun categoryDao(): CategoryInfoDao = gpPriceDao()
    val quizCategoryDao: QuizContentDao get() = quizCategoryDao()
    /**
     * This property returns QuizContentDao through quizCategoryDao(), while calling quizDao()
     * returns QuizzesListContentDao.
     */
    val quizDao: QuizContentDao get() = quizCategoryDao()
    /**
     * Goes through the quizDao() function, not the quizDao property.
     */
    val quizContentDao: QuizzesListContentDao get() = quizDao()
    /**
     * Goes through heartRateDao(), which returns QuizzesListDao.
     */
    val quizzesListBeanDao: QuizzesListDao get() = heartRateDao()
    val questionDao: QuestionDao get() = questionDao()
}
