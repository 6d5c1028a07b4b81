/*
 * Caches one generator result: the first computeIfAbsent call runs the generator and stores its
 * value, and later calls return that value until reset.
 */
package fr.m2m.capture.collection.lazy;

import fr.m2m.capture.collection.generator.Generator;

import java.util.Optional;

public class Lazy<T> {
	
	// Attributes
	private boolean computed = false;
	private T value;
	
	// Methods
	public T computeIfAbsent(Generator<T> generator) {
		if (!computed) {
			this.value = generator.generate();
			this.computed = true;
		}
		return this.value;
	}
	
	/**
	 * The old value stays in place, but the next computeIfAbsent regenerates it, and getIfComputed
	 * returns empty until then.
	 */
	public void reset() {
		this.computed = false;
	}

	public Optional<T> getIfComputed() {
		if (computed) {
			// A computed null value gives an empty Optional.
			return Optional.ofNullable(value);
		}
		return Optional.empty();
	}
}
