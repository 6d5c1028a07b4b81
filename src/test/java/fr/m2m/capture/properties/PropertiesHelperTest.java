/*
 * Exercises PropertiesHelper's typed getters, which look up a property by the name of its enum
 * constant as stored with setProperty. The helper fixture sets one string for every Key except
 * MISSING. Each test reads these back as booleans, auto booleans, numbers, strings or lists, and
 * covers the defaults for missing or empty values and the exceptions raised.
 */
package fr.m2m.capture.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import fr.m2m.capture.properties.PropertiesHelper.NumericFormat;

public class PropertiesHelperTest
{
	/**
	 * Constant names serve as property keys, so Key.FLAG reads the property stored as "FLAG".
	 */
	enum Key
	{
		FLAG, EMPTY, AUTO, COUNT, MASK, GAIN, NAME, LIST, MISSING
	}

	private static PropertiesHelper helper()
	{
		PropertiesHelper helper = new PropertiesHelper();
		helper.setProperty("FLAG", "TRUE");
		helper.setProperty("EMPTY", "");
		helper.setProperty("AUTO", "Auto");
		helper.setProperty("COUNT", "42");
		helper.setProperty("MASK", "FFFFFFFF");
		helper.setProperty("GAIN", "3.5");
		helper.setProperty("NAME", "probe");
		helper.setProperty("LIST", "1;2,10 A");
		return helper;
	}

	@Test
	public void booleans()
	{
		PropertiesHelper helper = helper();
		assertTrue(helper.getBool(Key.FLAG));
		// Without a default, a missing property reads as false; when a default is given, both the
		// empty and the missing value return it.
		assertFalse(helper.getBool(Key.MISSING));
		assertTrue(helper.getBool(Key.EMPTY, true));
		assertTrue(helper.getBool(Key.MISSING, true));
		assertTrue(helper.getAutoBool(Key.AUTO).isAuto());
		IAutoProperty<Boolean> set = helper.getAutoBool(Key.FLAG);
		assertFalse(set.isAuto());
		assertEquals(Boolean.TRUE, set.getValue());
		// Unlike getBool, getAutoBool throws for an undefined property, and the message carries
		// the constant's name.
		PropertyNotDefinedException e = assertThrows(PropertyNotDefinedException.class, () -> helper.getAutoBool(Key.MISSING));
		assertTrue(e.getMessage().contains("MISSING"));
	}

	@Test
	public void numbersAndStrings()
	{
		PropertiesHelper helper = helper();
		assertEquals(42, helper.getInt(Key.COUNT));
		// As hexadecimal, FFFFFFFF gives -1: the 32-bit pattern is read as a signed int instead of
		// overflowing.
		assertEquals(-1, helper.getInt(Key.MASK, NumericFormat.HEXADECIMAL));
		assertEquals(3.5, helper.getDouble(Key.GAIN));
		assertEquals("probe", helper.getStr(Key.NAME));
		// A missing string reads as empty unless a default is passed.
		assertEquals("", helper.getStr(Key.MISSING));
		assertEquals("probe", helper.getStr(Key.NAME, "x"));
		assertEquals("x", helper.getStr(Key.MISSING, "x"));
	}

	@Test
	public void loadDoubleKeepsTheStoredValue()
	{
		PropertiesHelper helper = helper();
		assertEquals(3.5, helper.loadDouble(Key.GAIN));
		assertEquals("3.5", helper.getProperty("GAIN"));
		// Empty and missing values both load as 0.
		assertEquals(0, helper.loadDouble(Key.EMPTY));
		assertEquals(0, helper.loadDouble(Key.MISSING));
	}

	@Test
	public void lists()
	{
		PropertiesHelper helper = helper();
		helper.setProperty("GAIN", "1.5, -2");
		assertEquals(Arrays.asList(1.5, -2.0), helper.getDoubleList(Key.GAIN));
		helper.setProperty("COUNT", "3, 4");
		assertEquals(Arrays.asList(3, 4), helper.getIntList(Key.COUNT));
		// "1;2,10 A" splits on ';', on ',' and on the space, giving four items; in hexadecimal
		// "10" gives 16 and "A" gives 10.
		assertEquals(Arrays.asList(1, 2, 16, 10), helper.getIntList(Key.LIST, NumericFormat.HEXADECIMAL));
		assertEquals(Collections.emptyList(), helper.getIntList(Key.MISSING));
		// In decimal the "A" item cannot parse, so NumberFormatException escapes instead of the
		// item being skipped.
		assertThrows(NumberFormatException.class, () -> helper.getIntList(Key.LIST));
	}
}
