/*
 * Hosts the game screen. On creation it either shows a centered Start button (debug mode) or adds
 * a GLSurfaceView to the mainGame frame right away, and then hands every lifecycle event, activity
 * result and back press to ModuleManager. The static mActivity reference is set in onCreate and
 * cleared in onDestroy. Other classes read it to reach the running activity, so it is null before
 * creation and after destruction.
 */
package com.velbelia.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.velbelia.modules.ModuleManager;
import com.belretix.fillandcrosstrickortreatfree.R;

public class ActivityMain extends Activity {
	// -------------------------------
	// MEMBERS
	// -------------------------------

	private static boolean mIsDebugMode = Config.DEBUG_MODE;

	/**
	 * Volatile so that threads other than the main one see the newest instance, or null, without
	 * extra locking.
	 */
	public static volatile ActivityMain mActivity = null;
	private GLSurfaceView mGLSurfaceView = null;

	// -------------------------------
	// FUNCTIONS
	// -------------------------------

	@Override
	protected void onActivityResult( int pRequestCode, int pResultCode, Intent pData )
	{
		// Modules see the result first; the superclass gets it only when ModuleManager returns
		// false, meaning no module handled it.
		if ( !ModuleManager.instance().onActivityResult(pRequestCode, pResultCode, pData) ) {
			super.onActivityResult(pRequestCode, pResultCode, pData);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back key is passed to modules only; the activity itself is never closed here.
		ModuleManager.instance().onBackPressed();
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		mActivity = this;
		mGLSurfaceView = null;

		setContentView(R.layout.activity_main);

		if (mIsDebugMode)
			onInitializeDebugMode();
		else
			onInitializeGLSurfaceView();

		ModuleManager.instance().onCreate(this, savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		ModuleManager.instance().onDestroy();
		mActivity = null;
		mGLSurfaceView = null;
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		ModuleManager.instance().onPause();
		// Stays null while debug mode is still waiting for the Start press, because the view
		// exists only after onInitializeGLSurfaceView has run.
		if (mGLSurfaceView != null)
			mGLSurfaceView.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		ModuleManager.instance().onResume();
		if (mGLSurfaceView != null)
			mGLSurfaceView.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		ModuleManager.instance().onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		ModuleManager.instance().onStop();
	}

	private void onInitializeDebugMode()
	{
		float lDensity = getResources().getDisplayMetrics().density;
		// Converts 200x80 dp to pixels, rounding to the nearest pixel; at density 2.0 this gives
		// 400x160 px.
		int lWidth = (int)(200.0f * lDensity + 0.5f);
		int lHeight = (int)(80.0f * lDensity + 0.5f);

		RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams( lWidth, lHeight );
		lLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		lLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

		final Button lButtonStart = new Button(this);
		lButtonStart.setLayoutParams(lLayoutParams);
		lButtonStart.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View pView)
			{
				// The flag is static and outlives this instance, so clearing it makes a recreated
				// activity skip the button and build the GL view directly.
				mIsDebugMode = false;
				lButtonStart.setVisibility(View.GONE);
				onInitializeGLSurfaceView();
			}
		});
		lButtonStart.setText("Start");

		RelativeLayout lMainRoot = findViewById(R.id.mainRoot);
		lMainRoot.addView(lButtonStart);
	}

	private void onInitializeGLSurfaceView()
	{
		mGLSurfaceView = new GLSurfaceView(this);

		FrameLayout lMainGame = findViewById(R.id.mainGame);
		lMainGame.addView(mGLSurfaceView);
	}
}
