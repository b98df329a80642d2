/* Stand-in for Batch's BatchRestoreListener: the answer to a restore. */
package com.batch.android;

import java.util.List;

public interface BatchRestoreListener {
	void onRestoreSucceed(List<Feature> features);

	void onRestoreFailed(FailReason reason);
}
