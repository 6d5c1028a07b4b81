/*
 * Read-only view of a sequence of doubles that callers read by index below size().
 */
package fr.m2m.capture.collection.list;

public interface DoubleList {

	int size();

	double get(int index);
}
