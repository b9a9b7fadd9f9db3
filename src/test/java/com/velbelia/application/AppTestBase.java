package com.velbelia.application;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.velbelia.modules.AdColonyWrapper;
import com.velbelia.modules.AmazonAppstoreWrapper;
import com.velbelia.modules.ChartboostWrapper;
import com.velbelia.modules.FlurryWrapper;
import com.velbelia.modules.FyberWrapper;
import com.velbelia.modules.GooglePlayWrapper;
import com.velbelia.modules.ModuleManager;
import com.velbelia.modules.TapjoyWrapper;
import com.yl.devkit.android.thirdparty.AdColony;
import com.yl.devkit.android.thirdparty.AmazonAppstore;
import com.yl.devkit.android.thirdparty.Chartboost;
import com.yl.devkit.android.thirdparty.Flurry;
import com.yl.devkit.android.thirdparty.Fyber;
import com.yl.devkit.android.thirdparty.GooglePlay;
import com.yl.devkit.android.thirdparty.Tapjoy;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts each test from a fresh process state: the sandbox keeps statics between tests, so every
 * singleton is dropped and the queues are emptied first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	private static final Class<?>[] SINGLETONS = {
		ModuleManager.class, AdColonyWrapper.class, ChartboostWrapper.class, FlurryWrapper.class,
		FyberWrapper.class, TapjoyWrapper.class, GooglePlayWrapper.class, AmazonAppstoreWrapper.class,
		AdColony.class, Chartboost.class, Flurry.class, Fyber.class, Tapjoy.class, GooglePlay.class,
		AmazonAppstore.class
	};

	protected ActivityController<ActivityMain> mController;
	protected ActivityMain mActivity;

	@Before
	public void resetProcess() throws Exception {
		for (Class<?> lClass : SINGLETONS) {
			Field lField = lClass.getDeclaredField("mInstance");
			lField.setAccessible(true);
			lField.set(null, null);
		}
		Native.mRunnableQueue.clear();
		ShadowNative.mCalls.clear();
		GLSurfaceView.mIsAdShown = false;
	}

	/**
	 * Starts the launcher activity as the system does: created, started, resumed and visible.
	 */
	protected void start() {
		mController = Robolectric.buildActivity(ActivityMain.class).setup();
		mActivity = mController.get();
	}

	protected GLSurfaceView glView() {
		return (GLSurfaceView) ((FrameLayout) mActivity.findViewById(com.belretix.fillandcrosstrickortreatfree.R.id.mainGame)).getChildAt(0);
	}

	/**
	 * Runs what is posted to the main looper, then draws a frame as the GL thread does.
	 *
	 * @return the calls that reached the game before the frame, which are then forgotten.
	 */
	protected List<String> frame() {
		shadowOf(Looper.getMainLooper()).idle();
		glView().onDrawFrame(null);
		List<String> lCalls = new ArrayList<String>(ShadowNative.mCalls);
		ShadowNative.mCalls.clear();
		lCalls.remove(lCalls.size() - 1);
		return lCalls;
	}
}
