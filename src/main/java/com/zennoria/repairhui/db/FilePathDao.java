/*
 * Stores and looks up FilePath rows through an ORMLite Dao that the constructor fetches once from
 * the shared DatabaseHelper. Every database call catches SQLException and only prints the stack
 * trace. Callers therefore see a failure as a no-op, a null or an empty list, never as an
 * exception.
 */
package com.zennoria.repairhui.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.zennoria.repairhui.db.model.FilePath;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FilePathDao {
    private Context context;
    private Dao<FilePath, Integer> dao;
    public FilePathDao(Context context) {
        this.context = context;
        try {
            // If getDao throws here, dao is left null for the life of this object.
            dao = DatabaseHelper.getInstance(context).getDao(FilePath.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(FilePath filePath) {
        try {
            dao.create(filePath);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(FilePath filePath) {
        try {
            dao.delete(filePath);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int getTotalSize() {
        return 0;
    }

    public String getPath(String url) {
        try {
            // Only the first row whose url column matches is used; null means there was no match
            // or the query failed.
            List<FilePath> filePaths = dao.queryForEq("url", url);
            if (filePaths != null && filePaths.size() > 0) {
                return filePaths.get(0).getPath();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<FilePath> getPaths() {
        List<FilePath> filePaths;
        try {
            // Rows come back oldest first by createAt; if the query fails an empty list is
            // returned instead of null.
            filePaths = dao.queryBuilder().orderBy("createAt", true).query();
        } catch (SQLException e) {
            e.printStackTrace();
            filePaths = new ArrayList<>();
        }
        return filePaths;
    }
}
