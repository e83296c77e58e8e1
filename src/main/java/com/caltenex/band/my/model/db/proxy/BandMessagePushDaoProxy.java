/*
 * Stores one MessagePush through greenDAO under a fixed key, so each save replaces the previous
 * row and get reads it back.
 */
package com.caltenex.band.my.model.db.proxy;

import com.caltenex.band.my.model.db.DaoManager;
import com.caltenex.band.my.model.db.MessagePush;
import com.caltenex.band.my.model.db.greendao.MessagePushDao;

public class BandMessagePushDaoProxy {

    private static final long DEFAULT_ID = 0L;
    private MessagePushDao messagePushDao;

    public BandMessagePushDaoProxy() {
        messagePushDao = DaoManager.getInstance().getDaoSession().getMessagePushDao();
    }

    public void deleteAll(){
        messagePushDao.deleteAll();
    }

    public MessagePush get() {
        // greenDAO's load returns null if nothing has been saved yet or deleteAll has run.
        return messagePushDao.load(DEFAULT_ID);
    }

    /**
     * 数据库默认只保存一条记录
     */
    public void save(MessagePush messagePush) {
        // Overwriting any caller-set id makes insertOrReplace replace the existing row rather than
        // add a second one.
        messagePush.setId(DEFAULT_ID);
        messagePushDao.insertOrReplace(messagePush);
    }
}
