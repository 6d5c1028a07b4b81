/*
 * Single-method interface giving the float at an index, so a lambda can supply the values.
 */
package fr.m2m.capture.collection.accessor.indexed;

public interface FloatIndexedAccessor {

	float access(int index);
}
