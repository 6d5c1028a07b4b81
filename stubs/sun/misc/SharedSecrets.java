/*
 * Stand-in for the Java 8 runtime's sun.misc.SharedSecrets, which later JDKs no longer have.
 * It holds only what LogSettings.getLogPrefix_Java8 calls, and is patched into jdk.unsupported
 * by the build.
 */
package sun.misc;

public class SharedSecrets {

	private static final JavaLangAccess javaLangAccess = new JavaLangAccess();

	public static JavaLangAccess getJavaLangAccess() {
		// Returns an instance made in this class; the Java 8 runtime returns the one
		// java.lang.System registers at startup.
		return javaLangAccess;
	}
}
