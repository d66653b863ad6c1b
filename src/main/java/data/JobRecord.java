/*
 * Room entity for one upload job. Each public field is a column, renamed to snake case where
 * @ColumnInfo says so. A job's files live in FileTarget rows whose record_id holds this id.
 */
package data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One upload job of the BitHive database (table JobRecord, schema version 3).
 */
@Entity
public class JobRecord {
    /**
     * Room assigns a fresh id on insert while this is 0.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int state;
    @ColumnInfo(name = "app_id")
    public String appId;
    @ColumnInfo(name = "user_id")
    public String userId;
    @ColumnInfo(name = "job_object_key")
    public String jobObjectKey;
    @ColumnInfo(name = "zip_enabled")
    public boolean zipEnabled;
    @ColumnInfo(name = "request_timeout")
    public int requestTimeout;
    @ColumnInfo(name = "request_max_error_retry")
    public int requestMaxErrorRetry;
    /**
     * Stored through DatabaseTypeConverters, so a null Date becomes a null column.
     */
    @ColumnInfo(name = "create_time")
    public Date createTime;
    @ColumnInfo(name = "upload_time")
    public Date uploadTime;
    @ColumnInfo(name = "result_code")
    public int resultCode;
    @ColumnInfo(name = "oss_object_key")
    public String ossObjectKey;
    @ColumnInfo(name = "result_message")
    public String resultMessage;
    /**
     * Boxed Boolean, unlike zipEnabled, so these two columns may hold null.
     */
    @ColumnInfo(name = "delete_after_success")
    public Boolean deleteAfterSuccess;
    @ColumnInfo(name = "auto_merge")
    public Boolean autoMerge;
    public String tag;
    @ColumnInfo(name = "message_ids")
    public String messageIds;
}
