/*
 * Single-method source of T values: each call to generate returns one.
 */
package fr.m2m.capture.collection.generator;

public interface Generator<T> {

	T generate();
}
