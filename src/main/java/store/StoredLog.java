package store;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A log entry waiting in BSLogDB for upload: data is the entry's fields as a JSON object.
 */
@Entity
public class StoredLog {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String logStore;
    public String userId;
    public Date time;
    public String data;
}
