/*
 * Opens the app's SQLite database "band.db", creating its tables on first use, and hands out the
 * one greenDAO session over it. BandApplication gives it the app's context.
 */
package com.caltenex.band.my.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caltenex.band.my.model.db.greendao.DaoSession;
import com.caltenex.band.my.model.db.greendao.MessagePushDao;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Holds the database session for the whole process; init must run before the first getDaoSession,
 * because the open helper needs its context.
 */
public final class DaoManager {
    private static final DaoManager INSTANCE = new DaoManager();
    private Context context;
    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        // Dropping the session makes the next getDaoSession open the database again with the new
        // context.
        daoSession = null;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // Version 1 with an empty onUpgrade, so raising the version would leave the existing
            // tables as they are.
            SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "band.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    MessagePushDao.createTable(new StandardDatabase(db), false);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            // getWritableDatabase creates the file and runs onCreate on first use; both methods
            // are synchronized, so only one session is built.
            daoSession = new DaoSession(new StandardDatabase(helper.getWritableDatabase()));
        }
        return daoSession;
    }
}
