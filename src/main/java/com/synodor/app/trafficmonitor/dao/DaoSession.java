package com.synodor.app.trafficmonitor.dao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/** greenDAO session of the legacy database that TrafficsDao belongs to. */
public class DaoSession extends AbstractDaoSession {
    public DaoSession(Database db) {
        super(db);
    }
}
