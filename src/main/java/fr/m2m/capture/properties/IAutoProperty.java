/*
 * Callers check isAuto first, because getValue holds no value in the auto case.
 */
package fr.m2m.capture.properties;

/**
 * A property that is either "auto" or set to a value.
 */
public interface IAutoProperty<T>
{
	boolean isAuto();

	/**
	 * @return the value set, null when the property is auto.
	 */
	T getValue();
}
