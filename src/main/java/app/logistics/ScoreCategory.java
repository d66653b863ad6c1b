/*
 * Gson model for a scored category of one type and its ServiceLabel entries; the list starts
 * empty, so getList returns an empty list rather than null when the key is missing.
 */
package app.logistics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ScoreCategory {


    @SerializedName("list")
    private List<ServiceLabel> list = new ArrayList<>();
    @SerializedName("score")
    private int score;
    @SerializedName("type")
    private String type;

    public final List<ServiceLabel> getList() {
        return this.list;
    }

    public final int getScore() {
        return this.score;
    }

    public final String getType() {
        return this.type;
    }
}
