/*
 * Opens one greenDAO database on the first getInstance, using the app-wide context, and wraps its
 * IntentHouseHistory table. insert first deletes every row with the new entry's issue id and then
 * inserts, and queryAll sorts by Id descending, so a re-picked entry lists as the newest as long
 * as ids grow with each insert.
 */
package db;

import android.content.Context;

import com.ixvebex.pc.config.App;
import com.ixvebex.pc.db.bean.IntentHouseHistory;
import com.ixvebex.pc.db.dao.IntentHouseHistoryDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import java.util.List;

import session.DaoSession;

/**
 * The floors picked in the floor search, kept in the app's database ("house_history.db") and
 * listed newest first. Picking a floor again moves it to the top instead of adding a copy.
 */
public class HouseHistoryDao {

    private static final String DB_NAME = "house_history.db";
    private static final int SCHEMA_VERSION = 1;

    private static HouseHistoryDao instance;

    private final IntentHouseHistoryDao dao;

    private HouseHistoryDao(Context context) {
        Database db = new OpenHelper(context).getWritableDb();
        dao = new DaoSession(db).getIntentHouseHistoryDao();
    }

    /**
     * synchronized so two threads cannot each open the database and create separate instances.
     */
    public static synchronized HouseHistoryDao getInstance() {
        if (instance == null) {
            instance = new HouseHistoryDao(App.getInstance());
        }
        return instance;
    }

    public void insert(IntentHouseHistory history) {
        dao.queryBuilder()
                .where(IntentHouseHistoryDao.Properties.IssueId.eq(history.getIssueId()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        dao.insert(history);
    }

    public List<IntentHouseHistory> queryAll() {
        return dao.queryBuilder().orderDesc(IntentHouseHistoryDao.Properties.Id).list();
    }

    private static class OpenHelper extends DatabaseOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            IntentHouseHistoryDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any version change drops the table and recreates it, so stored history is discarded
            // rather than migrated.
            IntentHouseHistoryDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
