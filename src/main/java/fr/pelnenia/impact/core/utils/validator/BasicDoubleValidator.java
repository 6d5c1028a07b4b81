/*
 * Checks Double values against a minimum and maximum that may be absent, and rounds them to a
 * resolution; ANumberValidator holds the type, bounds and resolution.
 */
package fr.pelnenia.impact.core.utils.validator;

public class BasicDoubleValidator extends ANumberValidator<Double> {
	

	/**
	 * Default global BasicDoubleValidator.
	 */
	public static final INumberValidator<Double> defaultValidator = new BasicDoubleValidator(10000., 0., 0.01);

	/**
	 * Constructor.
	 * @param maxValue The max value.
	 * @param minValue The min value.
	 * @param resolution The resolution.
	 */
	public BasicDoubleValidator(final Double maxValue, final Double minValue, final Double resolution) {
		super(Double.class, maxValue, minValue, resolution);
	}

	@Override
	public Double formatValue(Number value) {
		if (value != null) {
			final Double resolution = getResolution();
			if (resolution != null && resolution != 0) {
				// Snaps to the nearest multiple of the resolution, e.g. 3.14159 with 0.01 becomes
				// 314 × 0.01, about 3.14 in binary floating point.
				return Math.round(value.doubleValue() / resolution) * resolution;
			} else {
				return value.doubleValue();
			}
		}
		return null;
	}

	@Override
	public boolean verify(Double value) {
		// A null value, or either bound missing, skips the check and passes.
		if (value != null && getMinValue() != null && getMaxValue() != null) {
			return value >= getMinValue() && value <= getMaxValue();
		} else {
			return true;
		}
	}

}
