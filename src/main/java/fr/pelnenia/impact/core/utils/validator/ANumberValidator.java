/*
 * Abstract base for INumberValidator that stores the upper bound, lower bound and resolution given
 * to its constructor and returns them through getters. Subclasses implement formatValue and verify
 * on top of these values. All three fields are final, so a validator's limits never change after
 * construction.
 */
package fr.pelnenia.impact.core.utils.validator;

public abstract class ANumberValidator<T> implements INumberValidator<T> {

	private final T maxValue;
	private final T minValue;
	private final T resolution;

	/**
	 * Constructor.
	 * @param valueClass The class of the values checked, which the bounds and resolution are typed by.
	 * @param maxValue The max value.
	 * @param minValue The min value.
	 * @param resolution The resolution.
	 */
	protected ANumberValidator(final Class<T> valueClass, final T maxValue, final T minValue, final T resolution) {
		// The maximum comes before the minimum in the argument list; all three values are stored
		// as given, without checks, and may be null.
		this.maxValue = maxValue;
		this.minValue = minValue;
		this.resolution = resolution;
	}

	public T getMaxValue() {
		return maxValue;
	}

	public T getMinValue() {
		return minValue;
	}

	public T getResolution() {
		return resolution;
	}
}
