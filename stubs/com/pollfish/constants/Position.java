/* Stand-in for Pollfish's Position: where the survey panel stands on the screen. */
package com.pollfish.constants;

/**
 * Only MIDDLE_RIGHT here; Pollfish's Position also has left, top and bottom placements.
 */
public enum Position {
	MIDDLE_RIGHT
}
