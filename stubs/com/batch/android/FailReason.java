/* Stand-in for Batch's FailReason: why an unlock request failed. */
package com.batch.android;

public enum FailReason {
	NOT_STARTED, INVALID_CODE
}
