/*
 * Read-only view of a sequence of floats that callers read by index below size().
 */
package fr.m2m.capture.collection.list;

public interface FloatList {

	int size();

	float get(int index);
}
