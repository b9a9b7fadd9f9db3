/*
 * Drives the game view's renderer and touch handling by hand and reads what reached the game
 * through ShadowNative's call log. Surface calls go straight to the game, while queued events and
 * touches come out only when a frame is drawn, in the order they were queued.
 */
package com.velbelia.application;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;

import java.util.List;

/**
 * The renderer passes the surface and queued events to the game; touches are queued for it.
 */
public class GLSurfaceViewTest extends AppTestBase {
	/**
	 * A touch event with pointers of ids 0 and 1 at (10, 20) and (30, 40); pPointers of them.
	 */
	private static MotionEvent touch(int pAction, int pPointers) {
		MotionEvent.PointerProperties[] lProperties = new MotionEvent.PointerProperties[pPointers];
		MotionEvent.PointerCoords[] lCoords = new MotionEvent.PointerCoords[pPointers];
		for (int i = 0; i < pPointers; i++) {
			lProperties[i] = new MotionEvent.PointerProperties();
			lProperties[i].id = i;
			lCoords[i] = new MotionEvent.PointerCoords();
			// Pointer i sits at (10 + 20i, 20 + 20i): index 0 at (10, 20), index 1 at (30, 40).
			lCoords[i].x = 10 + 20 * i;
			lCoords[i].y = 20 + 20 * i;
		}
		return MotionEvent.obtain(0, 0, pAction, pPointers, lProperties, lCoords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void rendererDeliversSurfaceAndQueuedEventsBeforeEachFrame() {
		start();
		GLSurfaceView lView = glView();
		Native.onAdDidOpen("Queued");

		// The event queued above is expected after both surface calls, because queued events run
		// only at the start of onDrawFrame.
		lView.onSurfaceCreated(null, null);
		lView.onSurfaceChanged(null, 640, 480);
		lView.onDrawFrame(null);

		assertEquals(List.of("OnSurfaceCreated()", "OnSurfaceChanged(640, 480)", "OnAdDidOpen(Queued)", "OnDrawFrame()"),
				ShadowNative.mCalls);
	}

	@Test
	public void touchesReachGameInOrderUnlessAdIsShown() {
		start();
		GLSurfaceView lView = glView();

		lView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1));
		// The action carries pointer index 1 in its index bits, so the down is reported for the
		// second pointer.
		lView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
		lView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2));
		// No index bits are set here, so index 0 goes up.
		lView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 2));

		assertEquals(List.of("OnTouchDown(0, 0, 10.0, 20.0)", "OnTouchDown(1, 1, 30.0, 40.0)",
				"OnTouchMove(0, 0, 10.0, 20.0)", "OnTouchMove(1, 1, 30.0, 40.0)", "OnTouchUp(0, 0, 10.0, 20.0)"), frame());

		GLSurfaceView.mIsAdShown = true;
		lView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1));

		assertEquals(List.of(), frame());
	}
}
