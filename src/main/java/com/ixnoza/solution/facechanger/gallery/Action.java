/*
 * Three string constants used as intent action names for picking one or several items or for
 * showing them.
 */
package com.ixnoza.solution.facechanger.gallery;

public class Action {

	public static final String ACTION_MULTIPLE_PICK = "luminous.ACTION_MULTIPLE_PICK";

	public static final String ACTION_PICK = "luminous.ACTION_PICK";

	public static final String ACTION_SHOW = "luminous.ACTION_SHOW";
}
