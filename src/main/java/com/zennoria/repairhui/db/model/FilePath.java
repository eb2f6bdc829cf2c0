package com.zennoria.repairhui.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 已下载的媒体文件: url is the MD5 of the remote URL, path the local file, size its length in bytes.
 */
@DatabaseTable(tableName = "file_path")
public class FilePath {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long createAt;
    @DatabaseField
    private String url;
    @DatabaseField
    private String path;
    @DatabaseField
    private int size;

    /**
     * For ORMLite.
     */
    FilePath() {
    }

    public FilePath(long createAt, String url, String path, int size) {
        this.createAt = createAt;
        this.url = url;
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }
}
