/*
 * A FloatList whose size is fixed at construction and whose elements are not stored: every get is
 * passed straight to the accessor, which computes or fetches the value.
 */
package fr.m2m.capture.collection.list.adapted;

import fr.m2m.capture.collection.accessor.indexed.FloatIndexedAccessor;
import fr.m2m.capture.collection.list.FloatList;

public class FloatAdaptedList implements FloatList {

	// Attributes
	private final int size;
	private final FloatIndexedAccessor accessor;
	
	// Constructors
	public FloatAdaptedList(int size, FloatIndexedAccessor accessor) {
		this.size = size;
		this.accessor = accessor;
	}
	
	
	// Methods
	@Override
	public int size() {
		return this.size;
	}

	@Override
	public float get(int index) {
		return this.accessor.access(index);
	}

}
