/* Stand-in for the Corona engine's CoronaRuntimeTask: work that runs with a Corona runtime. */
package com.ansca.corona;

public interface CoronaRuntimeTask {
	void executeUsing(CoronaRuntime runtime);
}
