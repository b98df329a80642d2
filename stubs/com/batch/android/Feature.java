/* Stand-in for Batch's Feature: an unlocked feature, known by its reference. */
package com.batch.android;

public class Feature {
	private final String reference;

	public Feature(String reference) {
		this.reference = reference;
	}

	public String getReference() {
		return reference;
	}
}
