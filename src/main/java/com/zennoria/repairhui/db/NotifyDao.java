/*
 * Persists Notify rows through an ORMLite Dao taken from the shared DatabaseHelper, and ties rows
 * to a user through a userId column. insertList is the bulk path: it stamps each item with the
 * user and upserts it by id. insert, update and delete act on single objects. SQLException is
 * caught and printed in every method, so failures never reach the caller.
 */
package com.zennoria.repairhui.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.zennoria.repairhui.db.model.Notify;

import java.sql.SQLException;
import java.util.List;

public class NotifyDao {
    private Context context;
    private Dao<Notify, Integer> dao;

    public NotifyDao(Context context) {
        this.context = context;
        try {
            dao = DatabaseHelper.getInstance(context).getDao(Notify.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(Notify notify) {
        try {
            // createIfNotExists leaves an existing row with the same id untouched rather than
            // updating it.
            dao.createIfNotExists(notify);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(Notify notify) {
        try {
            dao.delete(notify);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(Notify notify) {
        try {
            dao.update(notify);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insertList(List<Notify> list, String userId) {
        if (list != null) {
            for (Notify notify : list) {
                notify.setUserId(userId);
                // When the nested data object is present, it supplies orderId and noticeId so they
                // are stored as plain columns.
                if (notify.getData() != null) {
                    notify.setOrderId(notify.getData().getOrderId());
                    notify.setNoticeId(notify.getData().getNoticeId());
                }
                try {
                    // The lookup by id decides between create and update: an existing row receives
                    // the new values through copyValues and is then updated. Errors are caught per
                    // item, so one failing row does not stop the rest.
                    List<Notify> stored = dao.queryForEq("id", notify.getId());
                    if (stored == null || stored.isEmpty()) {
                        dao.create(notify);
                    } else {
                        Notify storedNotify = stored.get(0);
                        storedNotify.copyValues(notify);
                        dao.update(storedNotify);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public List<Notify> selectAll(String userId) {
        List<Notify> list = null;
        try {
            // Returns only this userId's rows, newest createTime first, or null if the query
            // fails.
            list = dao.queryBuilder().orderBy("createTime", false).where().eq("userId", userId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
