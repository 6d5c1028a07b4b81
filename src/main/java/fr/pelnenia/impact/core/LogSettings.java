/*
 * Holds compile-time logging switches, log lines on standard error that name their caller,
 * per-title error reporting, a nanosecond stopwatch and a byte-size formatter. At class load, a
 * static block looks up the StackWalker API by reflection. getLogPrefix then picks either
 * StackWalker or a Java 8 stack-trace lookup to build a "[Class.method (Lline)] : " prefix for a
 * frame further up the stack. printLnCond and resetCond share one synchronized count map, so a
 * repeated error prints once and its recovery prints how many times it occurred.
 */
package fr.pelnenia.impact.core;

import fr.pelnenia.impact.core.utils.maths.MathUtil;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import sun.misc.SharedSecrets;

public class LogSettings {
	
	/**
	 * These are compile-time constants, all false except LOG_FIR_FREQUNCY, so Java inlines them
	 * into any class that reads them, and changing one means recompiling those readers.
	 */
	public static final boolean LOG_ENTRY_LEAVE_PR = false;
	public static final boolean LOG_PRESENTER_LEAVING_PR = false;
	public static final boolean LOG_INSTALL_PR = false;
	public static final boolean LOG_NODE = false;
	public static final boolean LOG_NODE_SAVE_UNDO = false;
	public static final boolean LOG_POJO_STATE = false;
	public static final boolean LOG_POJO_MODIFIED_PROPERTY = false;
	public static final boolean LOG_IMAGE_PROVIDER = false;
	public static final boolean LOG_SYNCHRO_LISTENER = false;
	public static final boolean LOG_APANEL_ADD_FIELD = false;
	public static final boolean LOG_BUFFER_ALLOCATION = false;
	public static final boolean LOG_BEANWRAPPER_INFO = false;
	public static final boolean LOG_CIVALIB_CSV = false;
	public static final boolean LOG_ANIMATION = false;
	public static final boolean LOG_SCHEDULER_BASIC = false;
	public static final boolean LOG_SCHEDULER_ADVANCED = false;
	public static final boolean LOG_SCHEDULER_TIMEOUT = false;
	public static final boolean LOG_ASCAN_PRESENTER = false;
	public static final boolean LOG_CREATION_RELECTURE_VIEW = false;
	public static final boolean LOG_SETTINGS = false;
	public static final boolean LOG_SETTINGS_GAIN = false;
	public static final boolean LOG_VALIDATOR = false;
	public static final boolean LOG_DISPLAY_LAWS = false;
	public static final boolean LOG_START_STOP_ACQ_NODE = false;
	public static final boolean LOG_ACOALESCENT_NODE_INVALIDATION = false;
	public static final boolean LOG_NATIVE_NODE_INVALIDATION = false;
	public static final boolean LOG_IMMUTABLE_MODEL_IMPACT = false;
	public static final boolean LOG_COMPUTATION = false;
	public static final boolean LOG_ACQUISITION_MANAGER = false;
	public static final boolean LOG_PRESENTER_WARNING = false;
	
	public static final boolean LOG_LAYOUTS_WIZARD_INFO = false;
	public static final boolean LOG_GUI_CONSTRAINTS = false;
	public static final boolean LOG_CANCEL_PROCEDURES = false;
	
	public static final boolean LOG_INSPECTION_LOADING_TIME = false;
	public static final boolean LOG_AVG_COMPUTING = false;
	public static final boolean LOG_FRAME_FLAGS = false;
	
	public static final boolean LOG_CODER_MIN_MAX = false;
	public static final boolean LOG_HEADER_TRAME_RELECTURE = false;
	
	public static final boolean LOG_FIR_FREQUNCY = true;
	
	public static final boolean LOG_FRAME_PORJECTION_GRID = false;
	public static final boolean LOG_SETTINGS_MAPPING = false;
	public static final boolean LOG_KEYBOARD_SHORTCUT_INFO = false;
	public static final boolean LOG_AVG_INFO = false;
	
	/**
	 * These are set once by the static block below; java9 picks the prefix method, and every
	 * Method field is null when it is false.
	 */
	private static boolean java9;
	private static Class<?> stackWalkerClass;
	private static Method instanceMethod;
	private static Method walkMethod;
	private static Class<?> stackFrameClass;
	private static Method classNameMethod;
	private static Method methodNameMethod;
	private static Method lineNumberMethod;
    static {
		// StackWalker only exists from Java 9, so it is looked up by name, which keeps this class
		// loadable and compilable on Java 8.
		try {
			stackWalkerClass = Class.forName("java.lang.StackWalker");
			instanceMethod = stackWalkerClass.getMethod("getInstance", Set.class, int.class);
			walkMethod = stackWalkerClass.getMethod("walk", Function.class);
			stackFrameClass = Class.forName("java.lang.StackWalker$StackFrame");
			classNameMethod = stackFrameClass.getMethod("getClassName");
			methodNameMethod = stackFrameClass.getMethod("getMethodName");
			lineNumberMethod = stackFrameClass.getMethod("getLineNumber");

			java9 = true;
		} catch (ClassNotFoundException e) {
			// Java 8
			stackWalkerClass = null;
			instanceMethod = null;
			walkMethod = null;
			stackFrameClass = null;
			classNameMethod = null;
			methodNameMethod = null;
			lineNumberMethod = null;

			java9 = false;
		} catch (ReflectiveOperationException e) {
			// If the class exists but one of the methods cannot be found, nothing falls back to
			// the Java 8 path: the unchecked exception makes class initialisation fail.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Level 2 makes the prefix name the code that called this no-argument method, one frame above
	 * getLogPrefix(int).
	 */
	public static final String getLogPrefix() {
		return getLogPrefix(2);
	}

	public static final void printLn(String info) {
		System.err.println(System.currentTimeMillis() + ";" + getLogPrefix(2) + info);
	}

	/**
	 * Level 1 names the direct caller of this method, and each extra level goes one frame further
	 * up; the +1 covers this method's own frame, e.g. printLn passes 2 so the prefix names whoever
	 * called printLn.
	 */
	public static final String getLogPrefix(int level) {
		// use reflection to call correct API depending on java version (java 8 or java 9 or more)
		if (java9) {
			return getLogPrefix_Java9(level + 1);
		}
		return getLogPrefix_Java8(level + 1);
	}

	/**
	 * Obtains the log prefix for Java 8.
	 * 
	 * @param level
	 * 
	 * @return the log prefix
	 */
	@SuppressWarnings("deprecation")
	public static final String getLogPrefix_Java8(int level) {
		// Frame 0 of the new Throwable is this method itself, so level indexes upward from here;
		// with printLn(String) the index is 3: this method, getLogPrefix(int), printLn, then
		// printLn's caller.
		final StackTraceElement e = SharedSecrets.getJavaLangAccess().getStackTraceElement(new Throwable(), level);
		final String classNameFull = e.getClassName();
		// Drops the package by cutting after the last dot, e.g. a.b.Foo gives Foo; with no dot,
		// lastIndexOf returns -1 and the whole name is kept. The Java 9 path keeps the full name.
		final String className = classNameFull.substring(classNameFull.lastIndexOf('.') + 1);
		return "[" + className + "." + e.getMethodName() + " (L" + e.getLineNumber() + ")] : ";
	}

	/**
	 * Obtains the log prefix for Java 9 and more.
	 * 
	 * @param level
	 * 
	 * @return the log prefix
	 */
	public static final String getLogPrefix_Java9(int level) {
		try {
			// StackWalker API called by reflection to stay compilable with Java 8
			Object stackWalker = instanceMethod.invoke(null, Collections.emptySet(), level + 1);
			// The walk stream starts at this method's frame, so skipping level frames lands on the
			// same frame the Java 8 path chooses; a shorter stack gives null.
			Function<Stream<?>, ?> filter = s -> s.skip(level).findFirst().orElse(null);
			Object stackFrame = walkMethod.invoke(stackWalker, filter);

			String className = (String) classNameMethod.invoke(stackFrame);
			String methodName = (String) methodNameMethod.invoke(stackFrame);
			Integer lineNumber = (Integer) lineNumberMethod.invoke(stackFrame);

			return "[" + className + "." + methodName + " (L" + lineNumber + ")] : ";
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
    
	/**
	 * Get the stack as a String Array.
	 * @return String[] representation of the stack.
	 */
	public static String[] getStack() {
		// Element 0 of the trace is this method and is left out; frame i goes to slot i - 1 as "at
		// method(File.java:line)", with no class name.
		Throwable t = new Throwable();
		t.fillInStackTrace();
		StackTraceElement[] stackTrace = t.getStackTrace();
		String[] stack = new String[stackTrace.length - 1];
		for (int i : MathUtil.range(1, stackTrace.length - 1)) {
			final StackTraceElement stackTraceElement = stackTrace[i];
			stack[i - 1] = String.format("at %s(%s:%s)", stackTraceElement.getMethodName(), stackTraceElement.getFileName(),
					stackTraceElement.getLineNumber());
		}
		return stack;
	}

	
	public static final void printLn(Object ... infos) {
		StringBuilder sb = new StringBuilder();
		// The prefix is taken here, directly inside printLn, so level 2 still names the caller;
		// the items are then appended with no separator, e.g. ("x=", 3) ends in "x=3".
		sb.append(getLogPrefix(2));
		for (Object s : infos)
			sb.append(s);
		// Each line starts with the wall-clock time in milliseconds and a ';', then the prefix and
		// the text.
		System.err.println(System.currentTimeMillis() + ";" + sb.toString());
	}
	
	/**
	 * Counts printLnCond calls per title since its last reset; both methods that touch it are
	 * static synchronized, so they share the class lock.
	 */
	private static final Map<String, Integer> mapErrCond = new HashMap<String, Integer>();
	
	/**
	 * Only the first call for a title since the last reset prints, tagged [KO]; later calls just
	 * raise the count, e.g. three calls print once and leave 3.
	 */
	public static final synchronized void printLnCond(String errTitle, String errDescription) {
		int count = 0;
		if (mapErrCond.containsKey(errTitle))
			count = mapErrCond.get(errTitle);
		if (count == 0)
			System.err.println(getLogPrefix(2) + errTitle + " [KO] " + errDescription);
		count++;
		mapErrCond.put(errTitle, count);
	}

	/**
	 * Prints [OK] with the count only when the title has failed at least once, then stores 0, so
	 * the next printLnCond prints again; an unseen title prints nothing but is still stored with
	 * 0.
	 */
	public static final synchronized void resetCond(String errTitle) {
		int count = 0;
		if (mapErrCond.containsKey(errTitle))
			count = mapErrCond.get(errTitle);
		if (count > 0) System.err.println(getLogPrefix(2) + errTitle + " [OK] (error count=" + count + ")");
		mapErrCond.put(errTitle, 0);
	}

	public static final String ERR_SETTINGS_STATUS = "Settings: Frame with bad settings id";

	public static final String ERR_SCHEDULER_TIMEOUT = "Scheduler: Resfresh period";
	
	public static final String ERR_SATURATION_CONTEXT = "Saturation: Context";

	public static Chrono chrono = new Chrono();

	public static class Chrono {
		/**
		 * Both are System.nanoTime readings and start at 0, so getDeltaMs only means something
		 * after start and then stop.
		 */
		private long t0, t1;

		/**
		 * US symbols make the decimal mark '.', and the static block swaps the grouping separator
		 * for a space. It writes the symbols back because getDecimalFormatSymbols returns a copy,
		 * e.g. 1234.56 formats as "1 234.6".
		 */
		private static final DecimalFormat formatter = new DecimalFormat("#,##0.0", DecimalFormatSymbols.getInstance(Locale.US));
		static {
			DecimalFormatSymbols dfs = formatter.getDecimalFormatSymbols();
			dfs.setGroupingSeparator(' ');
			formatter.setDecimalFormatSymbols(dfs);
		}

		public void start() {
			t0 = getTime();
		}

		public void stop() {
			t1 = getTime();
		}

		public double getDeltaMs() {
			return getDeltaMs(t0, t1);
		}

		private static double getDeltaMs(long t0, long t1) {
			// Converts nanoseconds to milliseconds, e.g. t0 1 000 000 and t1 3 500 000 give 2.5.
			return (t1 - t0) / 1E6;
		}

		public String getDeltaMsStr() {
			return formatter.format(getDeltaMs());
		}

		public String getDeltaMsStr(String prefix) {
			return prefix + " (Duration: " + formatter.format(getDeltaMs()) + "ms)";
		}

		public static String formatDeltaMs(long t0, long t1, String prefix) {
			return formatDeltaMs(getDeltaMs(t0, t1), prefix);
		}

		public static String formatDeltaMs(double deltaMs, String prefix) {
			return prefix + " (Duration: " + formatter.format(deltaMs) + "ms)";
		}

		public static long getTime() {
			return System.nanoTime();
		}
	}
	
	/**
	 * Groups whole numbers in threes using the default locale's separator, e.g. 1234567 gives
	 * "1,234,567" in an English locale.
	 */
	private static DecimalFormat byteSizeFormatter = new DecimalFormat("#,###");
	static {
		byteSizeFormatter.setGroupingUsed(true);
		byteSizeFormatter.setGroupingSize(3);
	}
	
	public static String convertByteSizeToString(long byteSize) {
		return byteSizeFormatter.format(byteSize); 
	}
}
