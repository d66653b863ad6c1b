/*
 * Maps a named code group from JSON, holding its own code and name plus a list of NamedCode
 * entries under the key "item", which stays null if that key is absent.
 */
package order.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CodeGroup{

	@SerializedName("code")
	private String code;

	@SerializedName("item")
	private List<NamedCode> item;

	@SerializedName("name")
	private String name;

	public String getCode() {
		return code;
	}

	public List<NamedCode> getItem() {
		return item;
	}

	public String getName() {
		return name;
	}
}
