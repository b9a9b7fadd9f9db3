/*
 * Checks that the Java bridge hands the game what Application gathered in onCreate, including the
 * list of OBB archives, and that openURL starts a viewer activity for the URL.
 */
package com.velbelia.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/**
 * The bridge answers what the application found at start, and opens URLs.
 */
public class BridgeTest extends AppTestBase {
	@Test
	public void bridgeAnswersWhatApplicationFound() throws Exception {
		start();
		android.app.Application lApp = RuntimeEnvironment.getApplication();

		assertEquals(lApp.getAssets(), Java.getAssetManager());
		assertEquals(lApp.getFilesDir().getAbsolutePath(), Java.getInternalDataPath());
		assertEquals(lApp.getExternalFilesDir(null).getAbsolutePath(), Java.getExternalDataPath());
		assertEquals(Locale.getDefault().getLanguage(), Java.getLanguage());
		// With no archives in the OBB folder the list is empty, not null.
		assertArrayEquals(new String[0], Java.getOBBList());
	}

	@Test
	public void obbListNamesTheArchivesOfObbFolder() throws Exception {
		// Sets up an external storage directory in the sandbox before the OBB folder is asked for.
		ShadowEnvironment.addExternalDir("storage");
		android.app.Application lApp = RuntimeEnvironment.getApplication();
		File lOBBDir = lApp.getObbDir();
		for (String lName : new String[]{"main.1.obb", "patch.1.obb", "notes.txt"}) {
			new File(lOBBDir, lName).createNewFile();
		}

		// onCreate is run again so it rescans the folder, which now holds the files.
		lApp.onCreate();

		String[] lOBBList = Java.getOBBList();
		// listFiles gives no set order, so the names are sorted before comparing; notes.txt is
		// left out because it lacks the .obb suffix.
		Arrays.sort(lOBBList);
		assertArrayEquals(new String[]{"main.1.obb", "patch.1.obb"}, lOBBList);
	}

	@Test
	public void openURLStartsViewer() {
		start();

		Java.openURL("https://example.org/help");

		Intent lIntent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, lIntent.getAction());
		assertEquals(Uri.parse("https://example.org/help"), lIntent.getData());
	}
}
