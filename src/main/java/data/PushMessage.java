package data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A push message kept by the BitHive database until it is handled.
 */
@Entity
public class PushMessage {
    @PrimaryKey
    public long id;
    public int version;
    public String content;
    public boolean handled;
}
