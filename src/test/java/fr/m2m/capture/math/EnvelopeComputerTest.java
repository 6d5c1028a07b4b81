/*
 * Tests EnvelopeComputer on a cosine carrier at 0.2 cycles per sample, modulated by a Gaussian
 * centred on sample 100 with sigma 8. The envelope must keep the input length, peak at sample 100
 * and match the Gaussian within 1e-9 over samples 70 to 130.
 */
package fr.m2m.capture.math;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import fr.m2m.capture.collection.list.DoubleList;

public class EnvelopeComputerTest {

	private static double gaussian(int k) {
		// 2*8*8 is 2*sigma^2 with sigma 8, so gaussian(100) is 1 and gaussian(108) is exp(-0.5).
		return Math.exp(-Math.pow(k - 100, 2) / (2 * 8 * 8));
	}

	@Test
	public void envelopeOfAPulseIsItsGaussian() {
		// 200 samples, padded to 256 by the computer.
		DoubleList signal = new DoubleList() {
			@Override
			public int size() {
				return 200;
			}
			@Override
			public double get(int k) {
				return gaussian(k) * Math.cos(2 * Math.PI * 0.2 * k);
			}
		};
		DoubleList envelope = new EnvelopeComputer(200).compute(signal);
		assertEquals(200, envelope.size());
		int peak = 0;
		for (int k = 0; k < envelope.size(); k++) {
			if (envelope.get(k) > envelope.get(peak)) {
				peak = k;
			}
		}
		assertEquals(100, peak);
		for (int k = 70; k <= 130; k++) {
			assertEquals(gaussian(k), envelope.get(k), 1e-9, "index " + k);
		}
	}
}
