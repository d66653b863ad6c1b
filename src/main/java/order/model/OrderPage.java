/*
 * Maps one page of after-sale orders plus a total count from JSON; currentPage and pageSize are
 * parsed but have no getters.
 */
package order.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OrderPage{

	@SerializedName("currentPage")
	private int currentPage;

	@SerializedName("list")
	private List<AfterSaleOrder> list;

	@SerializedName("pageSize")
	private int pageSize;

	@SerializedName("total")
	private int total;

	public List<AfterSaleOrder> getList() {
		return list;
	}

	public int getTotal(){
		return total;
	}
}
