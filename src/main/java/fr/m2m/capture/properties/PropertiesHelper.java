/*
 * Reads typed values from this Properties table, using the name() of an enum constant as the key.
 * Each getter fetches the raw string with getProperty and converts it to a boolean, a tri-state
 * boolean, an int (decimal or hex), a double, a string or a list of numbers. The methods share no
 * state besides the table and three constant instances.
 */
package fr.m2m.capture.properties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class PropertiesHelper extends Properties
{
	/**
	 * Shared constants, so getAutoBool hands back one of these three objects rather than building
	 * a new one on each call.
	 */
	private static final IAutoProperty<Boolean> boolAutoPropertyAuto = new AutoProperty<Boolean>(true, null);
	private static final IAutoProperty<Boolean> boolAutoPropertyTrue = new AutoProperty<Boolean>(false, true);
	private static final IAutoProperty<Boolean> boolAutoPropertyFalse = new AutoProperty<Boolean>(false, false);

	public enum NumericFormat
	{
		DECIMAL, HEXADECIMAL
	}

	public boolean getBool(Enum<?> propName)
	{
		// Only "true" in any letter case gives true, so a missing key or "yes" gives false.
		return Boolean.valueOf(getProperty(propName.name()));
	}

	public boolean getBool(Enum<?> propName, boolean defaultValue)
	{
		final String value = getProperty(propName.name());
		if (value != null)
		{
			// An empty value falls back to the default like a missing one, but "yes" still yields
			// false rather than the default.
			if (!value.isEmpty())
			{
				return Boolean.valueOf(value);
			}
		}
		return defaultValue;
	}

	private static boolean isAutoValue(String value)
	{
		// Case-insensitive, so "AUTO" and "Auto" both match.
		return value.equalsIgnoreCase("auto");
	}

	public IAutoProperty<Boolean> getAutoBool(Enum<?> propName)
	{
		final String strValue = getProperty(propName.name());
		if (strValue == null)
		{
			// Unlike getBool there is no default here; any value other than "auto" and "true" maps
			// to the false instance.
			throw new PropertyNotDefinedException(propName);
		}

		if (isAutoValue(strValue))
		{
			return boolAutoPropertyAuto;
		} else
		{
			return Boolean.valueOf(strValue) ? boolAutoPropertyTrue : boolAutoPropertyFalse;
		}

	}

	public int getInt(Enum<?> propName)
	{
		return getInt(propName, NumericFormat.DECIMAL);
	}

	public int getInt(Enum<?> propName, NumericFormat format)
	{
		final String strValue = getProperty(propName.name());

		switch (format)
		{
		case DECIMAL:
			return Integer.parseInt(strValue);
		case HEXADECIMAL:
			// Parsing as long and then casting keeps the low 32 bits, so "FFFFFFFF" yields -1
			// where Integer.parseInt would throw.
			return (int) Long.parseLong(strValue, 16);
		default:
			throw new NumberFormatException();
		}
	}

	public double getDouble(Enum<?> propName)
	{
		return Double.valueOf(getProperty(propName.name()));
	}

	public String getStr(Enum<?> propName)
	{
		String result = getProperty(propName.name());
		// Returns "" for a missing key, which the list getters then treat as an empty list.
		return result == null ? "" : result;
	}

	public String getStr(Enum<?> propName, String defaultValue)
	{
		final String value = getProperty(propName.name());
		if (value == null)
		{
			return defaultValue;
		}
		return value;
	}

	/**
	 * Missing or empty values give 0 instead of the exception getDouble would throw.
	 */
	public double loadDouble(Enum<?> propName)
	{
		// special code to handle empty/null value
		if (getProperty(propName.name(), "").length() > 0)
		{
			return Double.valueOf(getProperty(propName.name()));
		} else
		{
			return 0;
		}
	}

	public List<Double> getDoubleList(Enum<?> propName)
	{
		final String listStr = getStr(propName);

		if (listStr != null && !listStr.isEmpty())
		{
			// A run of whitespace, ';', ',' or '|' characters is one separator. One at the start
			// produces an empty item, and parsing that item throws.
			final String regexSplit = "[\\s|;|,]+";// multiple separators allowed
			final String[] items = listStr.split(regexSplit);

			if (items == null || items.length == 0)
			{
				return Collections.emptyList();
			}
			List<Double> res = new ArrayList<Double>();
			for (String item : items)
			{
				// One bad item aborts the whole list; "1.5; 2,3" gives [1.5, 2.0, 3.0].
				res.add(Double.parseDouble(item));
			}
			return res;

		} else
		{
			return Collections.emptyList();
		}

	}

	public List<Integer> getIntList(Enum<?> propName)
	{
		return getIntList(propName, NumericFormat.DECIMAL);
	}

	public List<Integer> getIntList(Enum<?> propName, NumericFormat format)
	{
		final String listStr = getStr(propName);

		if (listStr != null && !listStr.isEmpty())
		{
			final String regexSplit = "[\\s|;|,]+";// multiple separators allowed
			final String[] items = listStr.split(regexSplit);

			if (items == null || items.length == 0)
			{
				return Collections.emptyList();
			}
			List<Integer> res = new ArrayList<Integer>();
			for (String item : items)
			{
				switch (format)
				{
				case DECIMAL:
					res.add(Integer.parseInt(item));
					break;
				case HEXADECIMAL:
					// Same truncation as getInt, so "80000000" becomes Integer.MIN_VALUE.
					res.add((int) Long.parseLong(item, 16));
					break;
				default:
					throw new NumberFormatException();
				}
			}
			return res;

		} else
		{
			return Collections.emptyList();
		}
	}
}
