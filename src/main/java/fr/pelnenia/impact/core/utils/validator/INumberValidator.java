/*
 * Contract for number validators: formatValue converts any Number to T at the resolution, and
 * verify checks a T against the bounds.
 */
package fr.pelnenia.impact.core.utils.validator;

public interface INumberValidator<T> {

	/**
	 * @return the value as a T, rounded to the validator's resolution.
	 */
	T formatValue(Number value);

	/**
	 * @return true if the value lies within the validator's bounds.
	 */
	boolean verify(T value);
}
