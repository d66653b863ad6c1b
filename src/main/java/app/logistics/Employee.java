/*
 * Gson model for one employee entry with contact details, a score and evaluation fields. Name and
 * phone have only getters, so they are set by deserialization alone. Content and label have only
 * setters and are never read in this class. Score, type and evaluable can be both read and
 * changed, so a screen can record a rating on the same object it received.
 */
package app.logistics;

import com.google.gson.annotations.SerializedName;

public final class Employee {
    @SerializedName("content")
    private String content;
    @SerializedName("evaluable")
    private boolean evaluable;
    @SerializedName("label")
    private String label;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("score")
    private int score;
    @SerializedName("type")
    private String type;

    public final boolean getEvaluable() {
        return this.evaluable;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final int getScore() {
        return this.score;
    }

    public final String getType() {
        return this.type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setEvaluable(boolean evaluable) {
        this.evaluable = evaluable;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setType(String type) {
        this.type = type;
    }


}
