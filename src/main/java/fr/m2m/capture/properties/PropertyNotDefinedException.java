/*
 * Unchecked exception whose message names a missing property by its enum constant's name.
 */
package fr.m2m.capture.properties;

public class PropertyNotDefinedException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public PropertyNotDefinedException(Enum<?> propName)
	{
		super("Property not defined: " + propName.name());
	}
}
