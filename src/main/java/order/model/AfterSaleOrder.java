/*
 * Holds one after-sale order as Gson fills it from JSON, with each field tied to the key in its
 * annotation and read back through getters. The two timestamps are Joda DateTime values, not
 * strings. The Id, reason and type fields are filled from JSON but have no getters, so only Gson's
 * reflection reaches them. Keys missing from the JSON leave their fields null.
 */
package order.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
public final class AfterSaleOrder{

	@SerializedName("Id")
	private Long Id;

	@SerializedName("completeTime")
	private DateTime completeTime;

	@SerializedName("createdTime")
	private DateTime createdTime;

	@SerializedName("detailDesc")
	private String detailDesc;

	@SerializedName("name")
	private String name;

	@SerializedName("orderStatus")
	private String orderStatus;

	@SerializedName("phone")
	private String phone;

	@SerializedName("reason")
	private String reason;

	@SerializedName("reasonName")
	private String reasonName;

	@SerializedName("status")
	private String status;

	@SerializedName("sulation")
	private String sulation;

	@SerializedName("type")
	private String type;

	@SerializedName("typeName")
	private String typeName;

	@SerializedName("wayBill")
	private String wayBill;

	public DateTime getCompleteTime(){
		return completeTime;
	}

	public DateTime getCreatedTime(){
		return createdTime;
	}

	public String getDetailDesc(){
		return detailDesc;
	}

	public String getName(){
		return name;
	}

	public String getOrderStatus(){
		return orderStatus;
	}

	public String getPhone(){
		return phone;
	}

	public String getReasonName(){
		return reasonName;
	}

	public String getStatus(){
		return status;
	}

	public String getSulation(){
		return sulation;
	}

	public String getTypeName(){
		return typeName;
	}

	public String getWayBill(){
		return wayBill;
	}
}
