/*
 * Stand-in for the Java 8 runtime's sun.misc.JavaLangAccess, see SharedSecrets.
 */
package sun.misc;

public class JavaLangAccess {

	/**
	 * Returns the frame at the given index of the throwable's stack trace, 0 being where it was
	 * created.
	 */
	public StackTraceElement getStackTraceElement(Throwable t, int index) {
		// This stub builds the whole trace with getStackTrace and indexes into it; the Java 8
		// runtime reads the one frame without building the array.
		return t.getStackTrace()[index];
	}
}
