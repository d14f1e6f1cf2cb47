/*
 * Plain mutable holder pairing a storage path string with a selection flag.
 */
package com.ixnoza.solution.facechanger.gallery;

public class CustomGallery {

	public CustomGallery() {
	}
	public boolean isSeleted = false;
	public String sdcardPath;
}
