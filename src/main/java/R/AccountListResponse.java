package R;

import java.util.List;

/**
 * One page of a list: the rows and how many there are in all.
 */
public class AccountListResponse<T> {
    private List<T> list;
    private int totalCounts;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotalCounts() {
        return totalCounts;
    }

    public void setTotalCounts(int totalCounts) {
        this.totalCounts = totalCounts;
    }
}
