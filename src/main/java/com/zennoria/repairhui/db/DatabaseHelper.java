package com.zennoria.repairhui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zennoria.repairhui.db.model.FilePath;
import com.zennoria.repairhui.db.model.Notify;

import java.sql.SQLException;

/**
 * The app's one database, holding the notifications and the cached media files. The DAOs get their
 * Dao from getDao of the shared instance.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "repairhui.db";
    private static final int DATABASE_VERSION = 1;

    private volatile static DatabaseHelper mInstance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Built on the application context, so the activity or receiver passing context is not kept.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DatabaseHelper.class) {
                if (mInstance == null) {
                    mInstance = new DatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Notify.class);
            TableUtils.createTable(connectionSource, FilePath.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The tables only hold copies (server notifications, downloaded files), so an upgrade starts
     * them afresh.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, Notify.class, true);
            TableUtils.dropTable(connectionSource, FilePath.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        onCreate(database, connectionSource);
    }
}
