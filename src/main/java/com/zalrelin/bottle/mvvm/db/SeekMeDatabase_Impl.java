/*
 * Room database implementation that creates, checks and empties an SQLite store of eight tables,
 * and hands out one lazily built DAO per accessor. createOpenHelper passes a RoomOpenHelper
 * delegate at schema version 5 to the configured SQLite helper factory. createAllTables builds the
 * tables, onValidateSchema compares each live table with its expected column layout, and onOpen
 * stores the database and starts the invalidation tracker. createInvalidationTracker names the
 * same eight tables so that writes to them reach observers. clearAllTables empties all of them in
 * one transaction off the main thread. Each DAO accessor caches its instance in a volatile field
 * using double-checked locking on this.
 */
package com.zalrelin.bottle.mvvm.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.CategoryInfoDao;
import app.db.dao.CategoryDaoImpl;
import app.db.dao.ItemDao;
import app.db.dao.GpPriceDaoImpl;
import app.db.dao.QuestionDao;
import app.db.dao.QuestionBeanDao;
import app.db.dao.QuizContentDao;
import app.db.dao.QuizContentBeanDao;
import app.db.dao.QuizzesListContentDao;
import app.db.dao.QuizzesListContentDao2;
import app.db.dao.QuizzesListDao;
import app.db.dao.QuizzesListBeanDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
final public class SeekMeDatabase_Impl extends SeekMeDatabase {
    // Caches the CategoryInfoDao that gpPriceDao() builds as a CategoryDaoImpl; it is volatile so
    // a thread reading it outside the lock sees a fully published instance.
    public volatile CategoryInfoDao questionDao;

    // Caches the QuestionDao returned by questionDao(), built as a QuestionBeanDao.
    public volatile QuestionDao optionDao;

    // Caches the ItemDao returned by optionDao(), built as a GpPriceDaoImpl.
    public volatile ItemDao gpPriceDao;

    // Caches the QuizzesListContentDao returned by quizDao(), built as a QuizzesListContentDao2.
    public volatile QuizzesListContentDao quizzesListDao;

    // Caches the QuizzesListDao returned by heartRateDao(), built as a QuizzesListBeanDao.
    public volatile QuizzesListDao quizContentDao;

    // Caches the QuizContentDao returned by quizCategoryDao(), built as a QuizContentBeanDao.
    public volatile QuizContentDao categoryDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate declares schema version 5, which RoomOpenHelper compares with the version
        // stored in the file; when they differ it runs the migrations from the configuration. The
        // two trailing strings are the identity and legacy hashes it uses to recognise this
        // schema. The first must stay equal to the hash that createAllTables writes into
        // room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs when the database file is first created, and again after dropAllTables
                // during a destructive migration; IF NOT EXISTS keeps a repeat call from failing
                // on tables already present. Every TEXT primary key is declared NOT NULL, because
                // SQLite would otherwise accept NULL in a non-integer primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OptionBean` (`option_id` TEXT NOT NULL, `type` TEXT, `name` TEXT, `description` TEXT, `score` INTEGER, `picture` TEXT, `jump_question_id` INTEGER, PRIMARY KEY(`option_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionBean` (`question_id` TEXT NOT NULL, `type` TEXT, `title` TEXT, `description` TEXT, `img` TEXT, `options` TEXT, PRIMARY KEY(`question_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QuizzesListContent` (`quiz_id` TEXT NOT NULL, `type` TEXT, `category_id` TEXT, `title` TEXT, `summary` TEXT, `overview_img` TEXT, `cover_img` TEXT, `description` TEXT, `purchase` INTEGER NOT NULL, `color` TEXT, `group_id` INTEGER, PRIMARY KEY(`quiz_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryInfo` (`category_id` TEXT NOT NULL, `category_name` TEXT, `image` TEXT, `sequence` INTEGER, PRIMARY KEY(`category_id`))");
                // id is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it and never
                // reuses the id of a deleted row. It carries no NOT NULL, which is why validation
                // expects notNull false for id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QuizzesListBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `category_id` TEXT, `quizzes` TEXT, `next_page_query_param` TEXT, `page` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QuizContentBean` (`quiz_id` TEXT NOT NULL, `quiz_type` TEXT, `quiz` TEXT, PRIMARY KEY(`quiz_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `gp_price` (`sku` TEXT NOT NULL, `price` TEXT, `amount` INTEGER NOT NULL, `currency` TEXT, `period` TEXT, `freeTrial` INTEGER NOT NULL, PRIMARY KEY(`sku`))");
                // Rows are keyed by timeStamp alone, so two readings with the same timeStamp
                // cannot both be stored; every column here is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `heart_rate` (`timeStamp` INTEGER NOT NULL, `rate` INTEGER NOT NULL, `pules` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`timeStamp`))");
                // room_master_table keeps the schema identity hash, which later opens read back to
                // tell whether the file matches this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id overwrites the same row each time, so the table
                // never holds more than one hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e23eee1df3fb6f81e388720c7fcf88fe')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // No table declares foreign keys, so the order of the drops does not matter.
                _db.execSQL("DROP TABLE IF EXISTS `OptionBean`");
                _db.execSQL("DROP TABLE IF EXISTS `QuestionBean`");
                _db.execSQL("DROP TABLE IF EXISTS `QuizzesListContent`");
                _db.execSQL("DROP TABLE IF EXISTS `CategoryInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `QuizzesListBean`");
                _db.execSQL("DROP TABLE IF EXISTS `QuizContentBean`");
                _db.execSQL("DROP TABLE IF EXISTS `gp_price`");
                _db.execSQL("DROP TABLE IF EXISTS `heart_rate`");
                // After the drop, each registered callback receives onDestructiveMigration with
                // the same database, before the tables are recreated.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Forwards first creation to each registered RoomDatabase callback, in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before internalInitInvalidationTracker, which installs
                // change tracking on this open database. The callbacks run last, so they see a
                // database whose tracking is already in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Before migrations run, any FTS sync triggers are removed; this schema has no FTS
                // tables, as the empty shadow-table map in createInvalidationTracker also shows.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table is checked in the same way: build the expected TableInfo from a
                // column map, read the live one with TableInfo.read, and return at the first
                // mismatch. The column arguments are name, declared type, notNull, position in the
                // primary key (0 when the column is not part of it) and default value. For
                // example, option_id is TEXT, NOT NULL and the first key column, while type is
                // nullable and outside the key.
                final HashMap<String, TableInfo.Column> _columnsOptionBean = new HashMap<String, TableInfo.Column>(7);
                _columnsOptionBean.put("option_id", new TableInfo.Column("option_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOptionBean.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOptionBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOptionBean.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOptionBean.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOptionBean.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOptionBean.put("jump_question_id", new TableInfo.Column("jump_question_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets mean the table must have no foreign keys and no indices; an index
                // added to the live table would make equals fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysOptionBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOptionBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOptionBean = new TableInfo("OptionBean", _columnsOptionBean, _foreignKeysOptionBean, _indicesOptionBean);
                // TableInfo.read asks SQLite for the named table's columns, keys and indices; a
                // missing table yields an entry with no columns, which never equals the expected
                // one.
                final TableInfo _existingOptionBean = TableInfo.read(_db, "OptionBean");
                // A mismatch stops validation at this table and returns false. The message holds
                // both descriptions and names the class whose fields define the table.
                if (!_infoOptionBean.equals(_existingOptionBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "OptionBean(com.zalrelin.bottle.mvvm.bean.OptionBean).\n"
                            + " Expected:\n" + _infoOptionBean + "\n"
                            + " Found:\n" + _existingOptionBean);
                }
                final HashMap<String, TableInfo.Column> _columnsQuestionBean = new HashMap<String, TableInfo.Column>(6);
                _columnsQuestionBean.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionBean.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionBean.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionBean.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionBean.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionBean.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuestionBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuestionBean = new TableInfo("QuestionBean", _columnsQuestionBean, _foreignKeysQuestionBean, _indicesQuestionBean);
                final TableInfo _existingQuestionBean = TableInfo.read(_db, "QuestionBean");
                if (!_infoQuestionBean.equals(_existingQuestionBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuestionBean(com.zalrelin.bottle.mvvm.bean.QuestionBean).\n"
                            + " Expected:\n" + _infoQuestionBean + "\n"
                            + " Found:\n" + _existingQuestionBean);
                }
                final HashMap<String, TableInfo.Column> _columnsQuizzesListContent = new HashMap<String, TableInfo.Column>(11);
                _columnsQuizzesListContent.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzesListContent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzesListContent.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzesListContent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzesListContent.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzesListContent.put("overview_img", new TableInfo.Column("overview_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzesListContent.put("cover_img", new TableInfo.Column("cover_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzesListContent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // purchase is the only NOT NULL column besides the key, matching its declaration
                // in createAllTables.
                _columnsQuizzesListContent.put("purchase", new TableInfo.Column("purchase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzesListContent.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzesListContent.put("group_id", new TableInfo.Column("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuizzesListContent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuizzesListContent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuizzesListContent = new TableInfo("QuizzesListContent", _columnsQuizzesListContent, _foreignKeysQuizzesListContent, _indicesQuizzesListContent);
                final TableInfo _existingQuizzesListContent = TableInfo.read(_db, "QuizzesListContent");
                if (!_infoQuizzesListContent.equals(_existingQuizzesListContent)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuizzesListContent(com.zalrelin.bottle.mvvm.bean.QuizzesListBean.QuizzesListContent).\n"
                            + " Expected:\n" + _infoQuizzesListContent + "\n"
                            + " Found:\n" + _existingQuizzesListContent);
                }
                final HashMap<String, TableInfo.Column> _columnsCategoryInfo = new HashMap<String, TableInfo.Column>(4);
                _columnsCategoryInfo.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategoryInfo.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategoryInfo.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategoryInfo.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategoryInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategoryInfo = new TableInfo("CategoryInfo", _columnsCategoryInfo, _foreignKeysCategoryInfo, _indicesCategoryInfo);
                final TableInfo _existingCategoryInfo = TableInfo.read(_db, "CategoryInfo");
                if (!_infoCategoryInfo.equals(_existingCategoryInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "CategoryInfo(com.zalrelin.bottle.mvvm.bean.QuizCategoryBean.CategoryInfo).\n"
                            + " Expected:\n" + _infoCategoryInfo + "\n"
                            + " Found:\n" + _existingCategoryInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsQuizzesListBean = new HashMap<String, TableInfo.Column>(5);
                // notNull false with key position 1 matches the AUTOINCREMENT key declared without
                // NOT NULL; setting it to true would fail against tables that createAllTables
                // built.
                _columnsQuizzesListBean.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzesListBean.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzesListBean.put("quizzes", new TableInfo.Column("quizzes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzesListBean.put("next_page_query_param", new TableInfo.Column("next_page_query_param", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzesListBean.put("page", new TableInfo.Column("page", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuizzesListBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuizzesListBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuizzesListBean = new TableInfo("QuizzesListBean", _columnsQuizzesListBean, _foreignKeysQuizzesListBean, _indicesQuizzesListBean);
                final TableInfo _existingQuizzesListBean = TableInfo.read(_db, "QuizzesListBean");
                if (!_infoQuizzesListBean.equals(_existingQuizzesListBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuizzesListBean(com.zalrelin.bottle.mvvm.bean.QuizzesListBean).\n"
                            + " Expected:\n" + _infoQuizzesListBean + "\n"
                            + " Found:\n" + _existingQuizzesListBean);
                }
                final HashMap<String, TableInfo.Column> _columnsQuizContentBean = new HashMap<String, TableInfo.Column>(3);
                _columnsQuizContentBean.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizContentBean.put("quiz_type", new TableInfo.Column("quiz_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizContentBean.put("quiz", new TableInfo.Column("quiz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuizContentBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuizContentBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuizContentBean = new TableInfo("QuizContentBean", _columnsQuizContentBean, _foreignKeysQuizContentBean, _indicesQuizContentBean);
                final TableInfo _existingQuizContentBean = TableInfo.read(_db, "QuizContentBean");
                if (!_infoQuizContentBean.equals(_existingQuizContentBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuizContentBean(com.zalrelin.bottle.mvvm.bean.QuizContentBean).\n"
                            + " Expected:\n" + _infoQuizContentBean + "\n"
                            + " Found:\n" + _existingQuizContentBean);
                }
                final HashMap<String, TableInfo.Column> _columnsGpPrice = new HashMap<String, TableInfo.Column>(6);
                _columnsGpPrice.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGpPrice.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // amount and freeTrial are declared NOT NULL in gp_price, so both expect notNull
                // true.
                _columnsGpPrice.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGpPrice.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGpPrice.put("period", new TableInfo.Column("period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGpPrice.put("freeTrial", new TableInfo.Column("freeTrial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGpPrice = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGpPrice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGpPrice = new TableInfo("gp_price", _columnsGpPrice, _foreignKeysGpPrice, _indicesGpPrice);
                final TableInfo _existingGpPrice = TableInfo.read(_db, "gp_price");
                if (!_infoGpPrice.equals(_existingGpPrice)) {
                    return new RoomOpenHelper.ValidationResult(false, "gp_price(com.zalrelin.bottle.engine.subscribe.base.GpPrice).\n"
                            + " Expected:\n" + _infoGpPrice + "\n"
                            + " Found:\n" + _existingGpPrice);
                }
                final HashMap<String, TableInfo.Column> _columnsHeartRate = new HashMap<String, TableInfo.Column>(4);
                // Every heart_rate column is NOT NULL, so all four entries expect notNull true,
                // with timeStamp as the only key column.
                _columnsHeartRate.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("rate", new TableInfo.Column("rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("pules", new TableInfo.Column("pules", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHeartRate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHeartRate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHeartRate = new TableInfo("heart_rate", _columnsHeartRate, _foreignKeysHeartRate, _indicesHeartRate);
                final TableInfo _existingHeartRate = TableInfo.read(_db, "heart_rate");
                if (!_infoHeartRate.equals(_existingHeartRate)) {
                    return new RoomOpenHelper.ValidationResult(false, "heart_rate(com.zalrelin.bottle.mvvm.bean.HeartRateBean).\n"
                            + " Expected:\n" + _infoHeartRate + "\n"
                            + " Found:\n" + _existingHeartRate);
                }
                // Reached only when all eight tables match; true lets the open go ahead.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "e23eee1df3fb6f81e388720c7fcf88fe", "35193b60543eed7f95ee5834ce0de1e3");
        // The helper is built by the configured factory with the file name from configuration.name
        // and the RoomOpenHelper callback, so every create, upgrade and open of the file goes
        // through the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views. The
        // tracker observes the eight table names listed, which must match those created in
        // createAllTables for writes to be reported.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OptionBean","QuestionBean","QuizzesListContent","CategoryInfo","QuizzesListBean","QuizContentBean","gp_price","heart_rate");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries,
        // since deleting and vacuuming can block.
        super.assertNotMainThread();
        // getWritableDatabase opens the file through the helper if it is not already open.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All eight DELETEs share one transaction. setTransactionSuccessful is reached only if
            // every statement succeeds; otherwise endTransaction rolls them all back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `OptionBean`");
            _db.execSQL("DELETE FROM `QuestionBean`");
            _db.execSQL("DELETE FROM `QuizzesListContent`");
            _db.execSQL("DELETE FROM `CategoryInfo`");
            _db.execSQL("DELETE FROM `QuizzesListBean`");
            _db.execSQL("DELETE FROM `QuizContentBean`");
            _db.execSQL("DELETE FROM `gp_price`");
            _db.execSQL("DELETE FROM `heart_rate`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, after success or failure. The FULL
            // checkpoint copies write-ahead log pages into the main file, and its cursor is closed
            // at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
            // transaction held by the caller is still open after endTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public QuestionDao questionDao() {
        // The fast path reads the volatile field without locking. On a miss, the lock on this and
        // the second null check make sure two racing threads end up sharing one QuestionBeanDao.
        // The accessors below follow the same pattern.
        if (optionDao != null) {
            return optionDao;
        } else {
            synchronized(this) {
                if(optionDao == null) {
                    optionDao = new QuestionBeanDao(this);
                }
                return optionDao;
            }
        }
    }

    @Override
    public ItemDao optionDao() {
        // Builds the GpPriceDaoImpl kept in gpPriceDao once and returns it as an ItemDao.
        if (gpPriceDao != null) {
            return gpPriceDao;
        } else {
            synchronized(this) {
                if(gpPriceDao == null) {
                    gpPriceDao = new GpPriceDaoImpl(this);
                }
                return gpPriceDao;
            }
        }
    }

    @Override
    public CategoryInfoDao gpPriceDao() {
        // Returns the CategoryDaoImpl cached in the questionDao field, typed as CategoryInfoDao.
        if (questionDao != null) {
            return questionDao;
        } else {
            synchronized(this) {
                if(questionDao == null) {
                    questionDao = new CategoryDaoImpl(this);
                }
                return questionDao;
            }
        }
    }

    @Override
    public QuizzesListContentDao quizDao() {
        // Same pattern, caching a QuizzesListContentDao2 in quizzesListDao.
        if (quizzesListDao != null) {
            return quizzesListDao;
        } else {
            synchronized(this) {
                if(quizzesListDao == null) {
                    quizzesListDao = new QuizzesListContentDao2(this);
                }
                return quizzesListDao;
            }
        }
    }

    @Override
    public QuizzesListDao heartRateDao() {
        // Builds a QuizzesListBeanDao once and keeps it in quizContentDao.
        if (quizContentDao != null) {
            return quizContentDao;
        } else {
            synchronized(this) {
                if(quizContentDao == null) {
                    quizContentDao = new QuizzesListBeanDao(this);
                }
                return quizContentDao;
            }
        }
    }

    @Override
    public QuizContentDao quizCategoryDao() {
        // Builds a QuizContentBeanDao once and keeps it in categoryDao.
        if (categoryDao != null) {
            return categoryDao;
        } else {
            synchronized(this) {
                if(categoryDao == null) {
                    categoryDao = new QuizContentBeanDao(this);
                }
                return categoryDao;
            }
        }
    }
}
