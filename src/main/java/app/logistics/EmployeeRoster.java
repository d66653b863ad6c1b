/*
 * Gson model pairing an employee list with a list of score categories; neither field has an
 * initializer, so a missing key leaves its getter returning null.
 */
package app.logistics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class EmployeeRoster {
    @SerializedName("employeeList")
    private List<Employee> employeeList;
    @SerializedName("labelList")
    private List<ScoreCategory> labelList;

    public final List<Employee> getEmployeeList() {
        return this.employeeList;
    }

    public final List<ScoreCategory> getLabelList() {
        return this.labelList;
    }
}
