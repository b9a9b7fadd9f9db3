package com.velbelia.application;

import android.content.Context;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's view: a GLES 2 surface that is its own renderer. The renderer calls, made on the GL
 * thread, pass the surface to the game and deliver the events waiting in Native.mRunnableQueue
 * before each frame. Touches are queued for the game as down, move and up.
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView implements android.opengl.GLSurfaceView.Renderer {
	// -------------------------------
	// MEMBERS
	// -------------------------------

	/**
	 * True while an ad covers the screen; touches are not passed to the game then.
	 */
	public static volatile boolean mIsAdShown = false;

	// -------------------------------
	// FUNCTIONS
	// -------------------------------

	public GLSurfaceView( Context pContext )
	{
		super(pContext);

		setEGLContextClientVersion(2);
		setRenderer(this);
	}

	@Override
	public void onSurfaceCreated( GL10 pGL, EGLConfig pConfig )
	{
		Native.OnSurfaceCreated();
	}

	@Override
	public void onSurfaceChanged( GL10 pGL, int pWidth, int pHeight )
	{
		Native.OnSurfaceChanged(pWidth, pHeight);
	}

	@Override
	public void onDrawFrame( GL10 pGL )
	{
		// Events are delivered in the order they were queued, before the frame that follows them.
		Runnable lRunnable;
		while ( (lRunnable = Native.mRunnableQueue.poll()) != null ) {
			lRunnable.run();
		}
		Native.OnDrawFrame();
	}

	@Override
	public boolean onTouchEvent( MotionEvent pEvent )
	{
		if (mIsAdShown)
			return false;

		final int lIndex = pEvent.getActionIndex();
		switch (pEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				Native.onTouchDown(lIndex, pEvent.getPointerId(lIndex), pEvent.getX(lIndex), pEvent.getY(lIndex));
				break;
			case MotionEvent.ACTION_MOVE:
				// A move carries every pointer that is down.
				for (int lPointer = 0; lPointer < pEvent.getPointerCount(); lPointer++) {
					Native.onTouchMove(lPointer, pEvent.getPointerId(lPointer), pEvent.getX(lPointer), pEvent.getY(lPointer));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				Native.onTouchUp(lIndex, pEvent.getPointerId(lIndex), pEvent.getX(lIndex), pEvent.getY(lIndex));
				break;
		}
		return true;
	}
}
