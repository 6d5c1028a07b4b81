package fr.m2m.resources;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.file.Path;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeSet;

/**
 * <p>Provide simple typed access to properties and force UTF-8 for storage.</p>
 */
public class ImpactProperties extends Properties
{
	/**
	 * The same pattern both writes and parses, so stored dates round-trip only to the second.
	 */
	private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd 'at' HH:mm:ss");

	/**
	 * <p>Load properties from an UTF-8 file starting with a byte order mark.</p>
	 * 
	 * @param filename Path to file to read.
	 * 
	 * @throws IOException if the file cannot be read or has no byte order mark.
	 */
	public void load(String filename) throws IOException
	{
		load(new File(filename));
	}

	/**
	 * <p>Load properties from an UTF-8 file starting with a byte order mark.</p>
	 * 
	 * @param file File to read.
	 * 
	 * @throws IOException if the file cannot be read or has no byte order mark.
	 */
	public void load(File file) throws IOException
	{
		try(InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "UTF-8"))
		{
			// An empty file leaves bom[0] at 0, so it is rejected like any file whose first
			// character is not U+FEFF.
			char[] bom = new char[1];
			reader.read(bom);
			if(bom[0] != 0xFEFF)
			{
				throw new IOException();
			}

			// Reading continues on the same reader, so the mark is not taken into the first key.
			load(reader);
		}
	}

	/**
	 * <p>Save properties to an UTF-8 file.</p>
	 * 
	 * @param path Path to file to write.
	 * 
	 * @throws IOException if the file cannot be written.
	 */
	public void save(Path path) throws IOException
	{
		save(path.toFile());
	}

	/**
	 * <p>Save properties to an UTF-8 file.</p>
	 * 
	 * @param filename Path to file to write.
	 * 
	 * @throws IOException if the file cannot be written.
	 */
	public void save(String filename) throws IOException
	{
		save(new File(filename));
	}

	/**
	 * <p>Save properties to an UTF-8 file, preceded by a byte order mark
	 * and without comment lines.</p>
	 * 
	 * @param file File to write.
	 * 
	 * @throws IOException if the file cannot be written.
	 */
	public void save(File file) throws IOException
	{
		try(FileOutputStream output = new FileOutputStream(file))
		{
			try(OutputStreamWriter writer = new OutputStreamWriter(output, "UTF-8"))
			{
				// Drops the comment lines written by store()
				BufferedWriter bwNoComment = new BufferedWriter(writer)
				{
					// store() writes each comment line as one write() starting with '#' and then
					// one newLine(). The flag swallows that newLine so no blank line is left
					// behind.
					boolean bComment = false;

					@Override
					public void write(String s) throws IOException
					{
						if(bComment || s.charAt(0) == '#')
						{
							bComment = true;
						}
						else
						{
							super.write(s);
						}
					}

					@Override
					public void newLine() throws IOException
					{
						if(bComment)
						{
							bComment = false;
						}
						else
						{
							super.newLine();
						}
					}
				};

				// The mark goes straight to the underlying writer, ahead of everything store()
				// sends through the buffered filter.
				writer.write('\uFEFF');
				// Even with null comments, store() still writes a timestamp comment line, which
				// the filter drops.
				store(bwNoComment, null);
			}
		}
	}

	/**
	 * <p>Returns an enumeration of the keys in this property list, in sorted order.</p>
	 * 
	 * @return a sorted enumeration of the keys in this property list.
	 *
	 * @see Enumeration
	 * @see #keySet()
	 */
	@Override
	public synchronized Enumeration<Object> keys()
	{
		// Returns a sorted snapshot, so all keys must be mutually comparable or a
		// ClassCastException is thrown. Keys added later do not appear in an enumeration already
		// returned.
		return Collections.enumeration(new TreeSet<>(super.keySet()));
	}

	/**
	 * <p>Gets a boolean property.</p>
	 * 
	 * @param key the hashtable key.
	 * @param defaultValue a default value.
	 * 
	 * @return the boolean value in this property list with the specified
	 *         key value. The <code>defaultValue</code> is returned if no such property.
	 *
	 * @see #setBooleanProperty(String, boolean)
	 */
	public boolean getBooleanProperty(String key, boolean defaultValue)
	{
		String property = getProperty(key);

		if(property != null)
		{
			// A present value other than "true" in any letter case gives false, not the default.
			return Boolean.parseBoolean(property);
		}

		return defaultValue;
	}

	/**
	 * <p>Sets a boolean property.</p>
	 * 
	 * @param key the hashtable key.
	 * @param value the value to store.
	 *
	 * @see #getBooleanProperty(String, boolean)
	 */
	public void setBooleanProperty(String key, boolean value)
	{
		setProperty(key, Boolean.toString(value));
	}

	/**
	 * <p>Gets an integer property.</p>
	 * 
	 * @param key the hashtable key.
	 * @param defaultValue a default value.
	 * 
	 * @return the integer value in this property list with the specified
	 *         key value. The <code>defaultValue</code> is returned if no such property.
	 * 
	 */
	public int getIntegerProperty(String key, int defaultValue)
	{
		String property = getProperty(key);

		if(property != null)
		{
			// A present but non-numeric value throws NumberFormatException instead of returning
			// the default, unlike getDateProperty.
			return Integer.parseInt(property);
		}

		return defaultValue;
	}

	/**
	 * <p>Sets an integer property.</p>
	 * 
	 * @param key the hashtable key.
	 * @param value the value to store.
	 */
	public void setIntegerProperty(String key, int value)
	{
		setProperty(key, Integer.toString(value));
	}

	/**
	 * <p>Gets a double property.</p>
	 * 
	 * @param key the hashtable key.
	 * @param defaultValue a default value.
	 * 
	 * @return the double value in this property list with the specified
	 *         key value. The <code>defaultValue</code> is returned if no such property.
	 * 
	 */
	public double getDoubleProperty(String key, double defaultValue)
	{
		String property = getProperty(key);

		if(property != null)
		{
			// As with integers, an unparsable value throws instead of returning the default.
			return Double.parseDouble(property);
		}

		return defaultValue;
	}

	/**
	 * <p>Sets a double property.</p>
	 * 
	 * @param key the hashtable key.
	 * @param value the value to store.
	 */
	public void setDoubleProperty(String key, double value)
	{
		setProperty(key, Double.toString(value));
	}

	/**
	 * <p>Gets a date property.</p>
	 * 
	 * @param key the hashtable key.
	 * @param defaultValue a default value.
	 * 
	 * @return the date value in this property list with the specified
	 *         key value. The <code>defaultValue</code> is returned if no such property
	 *         or if the value cannot be parsed.
	 * 
	 */
	public Date getDateProperty(String key, Date defaultValue)
	{
		String property = getProperty(key);

		if(property != null)
		{
			try
			{
				// Text after a date matching the pattern is ignored, because parse(String) need
				// not consume the whole string.
				return DATE_FORMAT.parse(property);
			}
			catch(ParseException | NumberFormatException e)
			{
				return defaultValue;
			}

		}

		return defaultValue;
	}

	/**
	 * <p>Sets a date property.</p>
	 * 
	 * @param key the hashtable key.
	 * @param value the value to store.
	 */
	public void setDateProperty(String key, Date value)
	{
		setProperty(key, DATE_FORMAT.format(value));
	}
}
