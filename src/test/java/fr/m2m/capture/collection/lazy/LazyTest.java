/*
 * Tests Lazy's caching. computeIfAbsent runs its supplier only while no value is held, and
 * getIfComputed reports the held value as an Optional. reset clears the value, so the next call
 * computes again.
 */
package fr.m2m.capture.collection.lazy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

public class LazyTest {

	@Test
	public void computesOnceUntilReset() {
		Lazy<Integer> lazy = new Lazy<>();
		AtomicInteger calls = new AtomicInteger();
		assertFalse(lazy.getIfComputed().isPresent());
		// calls counts supplier runs, so a second result of 1 shows the supplier did not run
		// again.
		assertEquals(1, lazy.computeIfAbsent(calls::incrementAndGet));
		assertEquals(1, lazy.computeIfAbsent(calls::incrementAndGet));
		assertEquals(1, lazy.getIfComputed().get());
		lazy.reset();
		assertEquals(2, lazy.computeIfAbsent(calls::incrementAndGet));
		Lazy<String> empty = new Lazy<>();
		// A supplier that returns null leaves nothing stored, so getIfComputed stays empty.
		empty.computeIfAbsent(() -> null);
		assertFalse(empty.getIfComputed().isPresent());
	}
}
