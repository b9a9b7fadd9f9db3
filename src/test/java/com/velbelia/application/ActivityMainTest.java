/*
 * Checks through Robolectric how ActivityMain serves the game and ModuleManager. A recording
 * module notes each call it gets, and the tests check several things: that the game view lands in
 * the mainGame frame, that debug mode waits for its start button, that lifecycle calls arrive in
 * order, and that results and back presses stop at the first module that consumes them.
 */
package com.velbelia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.belretix.fillandcrosstrickortreatfree.R;
import com.velbelia.modules.Module;
import com.velbelia.modules.ModuleManager;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher activity starts the game's view and hands its lifecycle to the modules.
 */
public class ActivityMainTest extends AppTestBase {
	/**
	 * Keeps what it was handed; consumes the back key and activity results when told to.
	 */
	static class RecordingModule extends Module {
		/**
		 * Names of the calls received, in arrival order; results also carry their request code.
		 */
		final List<String> mEvents = new ArrayList<String>();
		Activity mActivity;
		/**
		 * What onBackPressed and onActivityResult return; false lets ModuleManager pass the call
		 * on to later modules.
		 */
		boolean mConsumes;

		@Override
		public void onCreate(Activity activity, Bundle savedInstanceState) {
			mActivity = activity;
			mEvents.add("create");
		}

		@Override
		public void onStart() {
			mEvents.add("start");
		}

		@Override
		public void onResume() {
			mEvents.add("resume");
		}

		@Override
		public void onPause() {
			mEvents.add("pause");
		}

		@Override
		public void onStop() {
			mEvents.add("stop");
		}

		@Override
		public void onDestroy() {
			mEvents.add("destroy");
		}

		@Override
		public boolean onBackPressed() {
			mEvents.add("back");
			return mConsumes;
		}

		@Override
		public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
			mEvents.add("result " + requestCode);
			return mConsumes;
		}
	}

	@Test
	public void startPutsGameViewInMainGameAndCreatesModules() {
		RecordingModule lModule = new RecordingModule();
		// Registered before start() so that ModuleManager hands it the activity's onCreate.
		ModuleManager.instance().Add("Recording", lModule);

		start();

		FrameLayout lMainGame = mActivity.findViewById(R.id.mainGame);
		assertEquals(1, lMainGame.getChildCount());
		assertTrue(lMainGame.getChildAt(0) instanceof GLSurfaceView);
		assertSame(mActivity, lModule.mActivity);
		// ActivityMain also keeps the running activity in a static field.
		assertSame(mActivity, ActivityMain.mActivity);
		Log.i("ActivityMainTest", "mainGame holds " + lMainGame.getChildAt(0));
	}

	@Test
	public void debugModeStartsGameViewOnlyWhenStartIsPressed() throws Exception {
		// The debug flag is a private static, so it is set by reflection before the activity is
		// built.
		Field lDebugMode = ActivityMain.class.getDeclaredField("mIsDebugMode");
		lDebugMode.setAccessible(true);
		lDebugMode.set(null, true);

		start();

		FrameLayout lMainGame = mActivity.findViewById(R.id.mainGame);
		RelativeLayout lMainRoot = mActivity.findViewById(R.id.mainRoot);
		// The start button is expected as the last child of mainRoot.
		Button lStart = (Button) lMainRoot.getChildAt(lMainRoot.getChildCount() - 1);
		assertEquals(0, lMainGame.getChildCount());

		lStart.performClick();

		assertTrue(lMainGame.getChildAt(0) instanceof GLSurfaceView);
		// Pressing start also clears the flag.
		assertFalse((Boolean) lDebugMode.get(null));
	}

	@Test
	public void lifecycleReachesModulesInOrder() {
		RecordingModule lFirst = new RecordingModule();
		RecordingModule lSecond = new RecordingModule();
		ModuleManager.instance().Add("First", lFirst);
		ModuleManager.instance().Add("Second", lSecond);
		start();

		mController.pause().stop().destroy();

		// The second module is added last, so its full sequence shows that each call was handed on
		// past the first module.
		assertEquals(List.of("create", "start", "resume", "pause", "stop", "destroy"), lSecond.mEvents);
		// Destroying the activity clears the static reference.
		assertEquals(null, ActivityMain.mActivity);
	}

	@Test
	public void resultAndBackKeyStopAtTheModuleThatConsumesThem() {
		RecordingModule lFirst = new RecordingModule();
		RecordingModule lSecond = new RecordingModule();
		ModuleManager.instance().Add("First", lFirst);
		ModuleManager.instance().Add("Second", lSecond);
		start();
		// Calls from start() are dropped so that only the ones below are compared.
		lFirst.mEvents.clear();
		lSecond.mEvents.clear();

		mActivity.onActivityResult(7, Activity.RESULT_OK, null);
		mActivity.onBackPressed();
		// From here the first module consumes, so the second sees neither result 8 nor the second
		// back press.
		lFirst.mConsumes = true;
		mActivity.onActivityResult(8, Activity.RESULT_OK, null);
		mActivity.onBackPressed();

		assertEquals(List.of("result 7", "back", "result 8", "back"), lFirst.mEvents);
		assertEquals(List.of("result 7", "back"), lSecond.mEvents);
		assertFalse(mActivity.isFinishing());
	}
}
