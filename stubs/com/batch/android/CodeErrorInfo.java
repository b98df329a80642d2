/* Stand-in for Batch's CodeErrorInfo: what was wrong with a code that could not be redeemed. */
package com.batch.android;

public class CodeErrorInfo {
	public enum Type {
		INVALID_CODE
	}

	private final Type type;

	CodeErrorInfo(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
