/*
 * Gson model assigning a list of employees to a role for one logistics id. The role and the id
 * have only setters, so they are never read in this class; the employee list can be both read and
 * replaced.
 */
package app.logistics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TransportAssignment {
    @SerializedName("list")
    private List<Employee> list;
    @SerializedName("role")
    private String role;
    @SerializedName("txLogisticId")
    private String txLogisticId;


    public final List<Employee> getList() {
        return this.list;
    }

    public final void setList(List<Employee> list) {
        this.list = list;
    }

    public final void setRole(String role) {
        this.role = role;
    }

    public final void setTxLogisticId(String txLogisticId) {
        this.txLogisticId = txLogisticId;
    }


}
