/*
 * Tests LogSettings: the caller-naming prefixes from getLogPrefix and getLogPrefix_Java8, the
 * stack snapshot from getStack, printLnCond's once-per-error printing with a count on reset, and
 * the duration and byte-size formatters. Expected line numbers come from line(), so each call
 * under test shares a source line with its line() call.
 */
package fr.pelnenia.impact.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

public class LogSettingsTest {

	/**
	 * Frame 1 of a new Throwable is the method that called line(), so this returns that caller's
	 * current source line.
	 */
	private static int line() {
		return new Throwable().getStackTrace()[1].getLineNumber();
	}

	@Test
	public void prefixNamesTheCaller() {
		String java9 = LogSettings.getLogPrefix(); int line = line();
		assertEquals("[fr.pelnenia.impact.core.LogSettingsTest.prefixNamesTheCaller (L" + line + ")] : ", java9);
		// getLogPrefix gives the fully qualified class name, while getLogPrefix_Java8 with depth 1
		// gives the simple class name.
		String java8 = LogSettings.getLogPrefix_Java8(1); line = line();
		assertEquals("[LogSettingsTest.prefixNamesTheCaller (L" + line + ")] : ", java8);
	}

	@Test
	public void stackStartsAtTheCaller() {
		String[] stack = LogSettings.getStack(); int line = line();
		assertEquals("at stackStartsAtTheCaller(LogSettingsTest.java:" + line + ")", stack[0]);
		assertTrue(Arrays.stream(stack).allMatch(s -> s != null));
		// The depth must equal a trace taken in this test method, so getStack leaves out its own
		// frames and starts at its caller.
		assertEquals(new Throwable().getStackTrace().length, stack.length);
	}

	@Test
	public void conditionalErrorPrintsOnceThenItsCount() {
		// System.err is swapped for a buffer and restored in finally, so a failure here cannot
		// leave later output going to the buffer.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			LogSettings.printLnCond("Probe", "lost");
			LogSettings.printLnCond("Probe", "lost");
			LogSettings.resetCond("Probe");
			LogSettings.resetCond("Probe");
		} finally {
			System.setErr(err);
		}
		String prefix = "[fr.pelnenia.impact.core.LogSettingsTest.conditionalErrorPrintsOnceThenItsCount (L";
		String[] lines = out.toString().split(System.lineSeparator());
		// Two printLnCond calls and two resetCond calls give only two lines: the repeated error is
		// counted, not printed, and the second reset prints nothing.
		assertEquals(2, lines.length);
		assertTrue(lines[0].startsWith(prefix) && lines[0].endsWith("] : Probe [KO] lost"), lines[0]);
		assertTrue(lines[1].endsWith("] : Probe [OK] (error count=2)"), lines[1]);
	}

	@Test
	public void formatsDurationsAndSizes() {
		// 1234567890 ns is 1234.56789 ms, shown with one decimal as 1 234.6, with a space as the
		// grouping separator.
		assertEquals("load (Duration: 1 234.6ms)", LogSettings.Chrono.formatDeltaMs(0, 1234567890L, "load"));
		LogSettings.Chrono chrono = new LogSettings.Chrono();
		chrono.start();
		chrono.stop();
		assertTrue(chrono.getDeltaMs() >= 0);
		// convertByteSizeToString groups digits with the default locale's separator, so the
		// expected text is built from that separator.
		String separator = String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator());
		assertEquals(String.join(separator, "1", "234", "567"), LogSettings.convertByteSizeToString(1234567));
	}
}
