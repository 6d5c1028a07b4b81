/*
 * Checks that FloatAdaptedList takes its size from the constructor and reads elements through the
 * accessor rather than copying them.
 */
package fr.m2m.capture.collection.list.adapted;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import fr.m2m.capture.collection.list.FloatList;

public class FloatAdaptedListTest {

	@Test
	public void readsThroughTheAccessor() {
		float[] values = { 1.5f, -2f, 4f };
		FloatList list = new FloatAdaptedList(3, index -> values[index]);
		assertEquals(3, list.size());
		assertEquals(-2f, list.get(1));
		// A change to the array after construction must show in get, which proves each get reads
		// on demand.
		values[1] = 7f;
		assertEquals(7f, list.get(1));
	}
}
