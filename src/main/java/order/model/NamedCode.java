/*
 * Maps one code and its display name from JSON; either getter returns null if that key was absent.
 */
package order.model;

import com.google.gson.annotations.SerializedName;

public final class NamedCode{

	@SerializedName("code")
	private String code;

	@SerializedName("name")
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
