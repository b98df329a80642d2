/* Stand-in for Batch's Config: the app's Batch API key. */
package com.batch.android;

public class Config {
	final String apiKey;

	public Config(String apiKey) {
		this.apiKey = apiKey;
	}
}
