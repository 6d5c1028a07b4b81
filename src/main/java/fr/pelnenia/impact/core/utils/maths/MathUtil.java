/*
 * Integer helpers; range builds an inclusive int array with IntStream.rangeClosed, so range(2, 4)
 * gives {2, 3, 4}.
 */
package fr.pelnenia.impact.core.utils.maths;

import java.util.stream.IntStream;

public class MathUtil {

	/**
	 * @return the integers from first to last, both included; empty when last is below first.
	 */
	public static int[] range(int first, int last) {
		return IntStream.rangeClosed(first, last).toArray();
	}
}
