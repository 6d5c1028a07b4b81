/*
 * Tests ImpactProperties. save writes a UTF-8 file that starts with a byte-order mark, has no
 * comment lines and ends lines with \n, and load accepts only files with the mark. The typed
 * getters return their default when a key is absent or its text does not parse.
 */
package fr.m2m.resources;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ImpactPropertiesTest
{
	@TempDir
	Path dir;

	@Test
	public void saveThenLoad() throws IOException
	{
		ImpactProperties saved = new ImpactProperties();
		saved.setProperty("name", "Sonde é");
		saved.setIntegerProperty("count", 12);
		Path file = dir.resolve("settings.properties");
		saved.save(file);

		byte[] bytes = Files.readAllBytes(file);
		// EF BB BF is the UTF-8 byte-order mark, and load requires it, as the next test shows.
		assertArrayEquals(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF }, Arrays.copyOf(bytes, 3));
		String text = new String(bytes, StandardCharsets.UTF_8);
		// With no '#' in the file, save writes no header or date comment, unlike
		// java.util.Properties.store, which always writes a date line.
		assertFalse(text.contains("#"));
		assertTrue(text.contains("name=Sonde é\n"));

		ImpactProperties loaded = new ImpactProperties();
		loaded.load(file.toString());
		assertEquals(saved, loaded);
		assertEquals("Sonde é", loaded.getProperty("name"));
	}

	@Test
	public void loadRefusesAFileWithoutTheMark() throws IOException
	{
		Path file = dir.resolve("plain.properties");
		Files.write(file, "count=12\n".getBytes(StandardCharsets.UTF_8));
		// A UTF-8 file without the mark is rejected with IOException, here through the File
		// overload of load.
		assertThrows(IOException.class, () -> new ImpactProperties().load(file.toFile()));
	}

	@Test
	public void typedProperties()
	{
		ImpactProperties props = new ImpactProperties();
		assertTrue(props.getBooleanProperty("on", true));
		props.setBooleanProperty("on", false);
		assertFalse(props.getBooleanProperty("on", true));
		assertEquals(5, props.getIntegerProperty("count", 5));
		props.setIntegerProperty("count", -3);
		assertEquals(-3, props.getIntegerProperty("count", 5));
		props.setDoubleProperty("gain", 2.25);
		assertEquals(2.25, props.getDoubleProperty("gain", 0));

		Date date = new Date(1700000000000L);
		Date other = new Date(0);
		props.setDateProperty("when", date);
		assertEquals(date, props.getDateProperty("when", other));
		// When the text is not a stored date, getDateProperty returns the default rather than
		// throwing.
		props.setProperty("when", "yesterday");
		assertEquals(other, props.getDateProperty("when", other));
	}
}
