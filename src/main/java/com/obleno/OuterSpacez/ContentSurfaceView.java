/*
 * Hosts a GL surface whose frames come from a TouchRenderer, and hands every dispatched touch
 * event to TouchRenderer.handleTouch before consuming it.
 */
package com.obleno.OuterSpacez;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

// This class just bridges down to the native renderer code
final class ContentSurfaceView extends GLSurfaceView 
{
	TouchRenderer renderer;

	public ContentSurfaceView(ContentPackActivity contentPackActivity) 
	{
		super(contentPackActivity);
		renderer = new TouchRenderer(contentPackActivity);
		setRenderer(renderer);
	}

	@Override
	public final boolean dispatchTouchEvent(final MotionEvent m) 
	{
		TouchRenderer.handleTouch(m);

		try 
		{
			// Blocks the UI thread for 16 ms per event, about one frame at 60 fps.
			Thread.sleep(16);
		} 
		catch (InterruptedException e) 
		{
			// Ignore
		}

		return true;
	}
}
