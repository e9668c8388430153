package com.obleno.OuterSpacez;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.singlecellsoftware.contentextractor.NativeInterface;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Forwards GL surface events to native code and acts on the codes that Render returns.
 */
final class TouchRenderer implements GLSurfaceView.Renderer 
{
	private GL10 glContext;

	public ContentPackActivity activity;

	public TouchRenderer(ContentPackActivity contentPackActivity)
	{
		activity = contentPackActivity;
	}
	
	@Override
	public final void onDrawFrame(GL10 gl) 
	{
		 // Render returns an integer code to specify limited (if any) events which should be 
		 // handled by the Java side: 1 closes the activity, 2 opens the instructions.
		 int code = NativeInterface.Render();
		 
		 // Any other code, including 0, leaves the activity alone.
		 if(code == 1) 
		 {
			 activity.finish();
		 }
		 else if(code == 2)
		 {
			 activity.startActivity(new Intent(activity, InstructionsActivity.class));
		 }
	}

	@Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) 
	{
		NativeInterface.Resize(width, height);
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		// Only do the init steps on a new context
		if(gl == glContext)
		{
			return;
		}
		
		// Remembering the context makes repeated calls with the same one skip InitGraphics.
		glContext = gl;
		NativeInterface.InitGraphics();
	}

	/**
	 * Only down events are forwarded. Moves and ups are dropped, and any exception is swallowed.
	 */
	public static void handleTouch(final MotionEvent m) 
	{
		try 
		{
			switch (m.getAction() & MotionEvent.ACTION_MASK)
			{
				case MotionEvent.ACTION_DOWN:
					// primary pointer down
					NativeInterface.TouchBegin(m.getPointerId(0),(int) m.getX(0), (int) m.getY(0));
					break;

				case MotionEvent.ACTION_POINTER_DOWN:
					// secondary pointer down
					int index = m.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					// The index sits in the action's high bits, e.g. 0x0105 >> 8 gives pointer
					// index 1.
					NativeInterface.TouchBegin(m.getPointerId(index),(int) m.getX(index), (int) m.getY(index));
					break;
			}
		}
		catch(Exception e) { }

	}
}
