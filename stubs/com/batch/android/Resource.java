/* Stand-in for Batch's Resource: a quantity of a resource (coins, diamonds…), known by its reference. */
package com.batch.android;

public class Resource {
	private final String reference;
	private final int quantity;

	public Resource(String reference, int quantity) {
		this.reference = reference;
		this.quantity = quantity;
	}

	public String getReference() {
		return reference;
	}

	public int getQuantity() {
		return quantity;
	}
}
