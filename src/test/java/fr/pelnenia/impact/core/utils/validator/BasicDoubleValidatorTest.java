/*
 * Tests BasicDoubleValidator. On defaultValidator, verify accepts 0 to 10000 with both ends
 * included, and formatValue rounds to two decimals. A resolution of 0 makes formatValue return the
 * value unrounded.
 */
package fr.pelnenia.impact.core.utils.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class BasicDoubleValidatorTest {

	@Test
	public void verifyChecksTheBounds() {
		INumberValidator<Double> validator = BasicDoubleValidator.defaultValidator;
		assertTrue(validator.verify(0.));
		assertTrue(validator.verify(10000.));
		assertFalse(validator.verify(-0.5));
		assertFalse(validator.verify(10000.01));
		assertTrue(new BasicDoubleValidator(null, 0., 0.01).verify(-5.));
	}

	@Test
	public void formatValueRoundsToTheResolution() {
		assertEquals(3.14, BasicDoubleValidator.defaultValidator.formatValue(3.14159), 1e-12);
		// With resolution 0, 3.14159 comes back unchanged and is compared exactly, with no
		// tolerance.
		assertEquals(3.14159, new BasicDoubleValidator(10., 0., 0.).formatValue(3.14159));
	}
}
