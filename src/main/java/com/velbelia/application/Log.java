package com.velbelia.application;

/**
 * Log calls of the app and its modules, passed to android.util.Log under the caller's tag.
 */
public class Log {
	/**
	 * Debug message.
	 *
	 * @param pTag tag.
	 * @param pMessage message.
	 */
	public static void d( String pTag, String pMessage )
	{
		android.util.Log.d(pTag, pMessage);
	}

	/**
	 * Information message.
	 *
	 * @param pTag tag.
	 * @param pMessage message.
	 */
	public static void i( String pTag, String pMessage )
	{
		android.util.Log.i(pTag, pMessage);
	}

	/**
	 * Error message.
	 *
	 * @param pTag tag.
	 * @param pMessage message.
	 */
	public static void e( String pTag, String pMessage )
	{
		android.util.Log.e(pTag, pMessage);
	}
}
