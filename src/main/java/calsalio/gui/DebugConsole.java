/*
 * One static debug switch, off unless other code sets it.
 */
package calsalio.gui;

public class DebugConsole {
	public static boolean debug_switch_tracksOnly = false;
}
