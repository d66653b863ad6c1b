package data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A file of an upload job; record_id is the JobRecord's id.
 */
@Entity
public class FileTarget {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String path;
    @ColumnInfo(name = "record_id")
    public long recordId;
}
