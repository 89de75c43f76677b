/*
 * Gives greenDAO one session over the given database that owns a single DAO, for the intent-house
 * history entity. Callers take that DAO from the session to read and write rows.
 */
package session;

import com.ixvebex.pc.db.bean.IntentHouseHistory;
import com.ixvebex.pc.db.dao.IntentHouseHistoryDao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO session over the app's database, holding the DAO of the searched-floor history
 * (table INTENT_HOUSE_HISTORY).
 */
public class DaoSession extends AbstractDaoSession {

    private final IntentHouseHistoryDao intentHouseHistoryDao;

    public DaoSession(Database db) {
        super(db);
        DaoConfig config = new DaoConfig(db, IntentHouseHistoryDao.class);
        // Identity scope None means each query builds new entity objects instead of reusing cached
        // instances for the same key.
        config.initIdentityScope(IdentityScopeType.None);
        intentHouseHistoryDao = new IntentHouseHistoryDao(config, this);
        // Registering maps the entity class to its DAO, so the session's generic entity methods
        // can find it.
        registerDao(IntentHouseHistory.class, intentHouseHistoryDao);
    }

    public IntentHouseHistoryDao getIntentHouseHistoryDao() {
        return intentHouseHistoryDao;
    }
}
