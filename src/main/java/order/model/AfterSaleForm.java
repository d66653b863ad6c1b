/*
 * Collects the fields of an after-sale request through setters, with no getters. Gson maps each
 * field to the JSON key named in its SerializedName annotation, so renaming a field in Java leaves
 * its JSON key unchanged. Any setter left uncalled leaves its field null.
 */
package order.model;

import com.google.gson.annotations.SerializedName;

public final class AfterSaleForm{

	@SerializedName("detailDesc")
	private String detailDesc;

	@SerializedName("name")
	private String name;

	@SerializedName("phone")
	private String phone;

	@SerializedName("reason")
	private String reason;

	@SerializedName("reasonName")
	private String reasonName;

	@SerializedName("type")
	private String type;

	@SerializedName("typeName")
	private String typeName;

	@SerializedName("wayBill")
	private String wayBill;

	public void setDetailDesc(String detailDesc){
		this.detailDesc = detailDesc;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setPhone(String phone){
		this.phone = phone;
	}

	public void setReason(String reason){
		this.reason = reason;
	}

	public void setReasonName(String reasonName){
		this.reasonName = reasonName;
	}

	public void setType(String type){
		this.type = type;
	}

	public void setTypeName(String typeName){
		this.typeName = typeName;
	}

	public void setWayBill(String wayBill){
		this.wayBill = wayBill;
	}
}
