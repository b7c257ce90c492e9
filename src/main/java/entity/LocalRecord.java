package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A search keyword kept on the device; ids grow with each insert.
 */
@Entity(tableName = "search_history")
public class LocalRecord {

    @PrimaryKey(autoGenerate = true)
    private long id;
    private String keyword;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
