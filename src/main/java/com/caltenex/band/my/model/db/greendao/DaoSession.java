/*
 * greenDAO session over the app's database, holding its DAOs.
 */
package com.caltenex.band.my.model.db.greendao;

import com.caltenex.band.my.model.db.MessagePush;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Builds the MessagePushDao over the given database and registers it for MessagePush, so the base
 * session's generic entity calls find it.
 */
public class DaoSession extends AbstractDaoSession {
    private final MessagePushDao messagePushDao;

    public DaoSession(Database db) {
        super(db);
        DaoConfig config = new DaoConfig(db, MessagePushDao.class);
        // Session identity scope: loading the same key twice within this session returns the same
        // MessagePush object.
        config.initIdentityScope(IdentityScopeType.Session);
        messagePushDao = new MessagePushDao(config, this);
        registerDao(MessagePush.class, messagePushDao);
    }

    public MessagePushDao getMessagePushDao() {
        return messagePushDao;
    }
}
