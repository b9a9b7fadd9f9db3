package com.velbelia.application;

/**
 * Holds integer resource ids grouped by type in nested classes; the values are fixed compile-time
 * constants and must match the ids they name.
 */
public class Resources {

	public static final class drawable {
		public static final int ic_launcher = 2130837504;
	}

	public static final class id {
		public static final int mainAd = 2131034114;
		public static final int mainGame = 2131034113;
		public static final int mainRoot = 2131034112;
	}

	public static final class layout {
		public static final int activity_main = 2130903040;
	}

	public static final class string {
		public static final int app_name = 2130968576;
		public static final int label_start = 2130968577;
	}

}
