/*
 * Immutable pair of an auto flag and a value, both fixed at construction; the constructor does not
 * check that the value is null when auto is true.
 */
package fr.m2m.capture.properties;

public class AutoProperty<T> implements IAutoProperty<T>
{
	private final boolean auto;
	private final T value;

	public AutoProperty(boolean auto, T value)
	{
		this.auto = auto;
		this.value = value;
	}

	@Override
	public boolean isAuto()
	{
		return auto;
	}

	@Override
	public T getValue()
	{
		return value;
	}
}
