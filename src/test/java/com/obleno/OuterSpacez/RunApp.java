package com.obleno.OuterSpacez;

import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Runs the app under Robolectric, playing the installer and the GL thread:
// mvn -q test -Dtest=RunApp -Dapk=PACK -Dtouch=X,Y
@RunWith(RobolectricTestRunner.class)
public class RunApp
{
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> null);

	// Installs apk (else keeps the built APK), starts the app on an 800 x 480 screen, plays 600 frames.
	static ContentSurfaceView launch(String apk)
	{
		var controller = Robolectric.buildActivity(ContentPackActivity.class);
		if (apk != null)
		{
			shadowOf(controller.get().getPackageManager()).getInternalMutablePackageInfo("com.obleno.OuterSpacez").applicationInfo.sourceDir = apk;
		}
		ContentSurfaceView view = (ContentSurfaceView) ((ViewGroup) controller.setup().get().findViewById(android.R.id.content)).getChildAt(0);
		view.renderer.onSurfaceCreated(GL, null);
		view.renderer.onSurfaceChanged(GL, 800, 480);
		for (int i = 0; i < 600; i++)
		{
			view.renderer.onDrawFrame(GL);
		}
		return view;
	}

	// A finger event, then one frame; returns the activity that the screen opened, if any.
	static InstructionsActivity touch(ContentSurfaceView view, MotionEvent event)
	{
		view.dispatchTouchEvent(event);
		view.renderer.onDrawFrame(GL);
		var next = shadowOf(view.renderer.activity).getNextStartedActivity();
		return next == null ? null : Robolectric.buildActivity(InstructionsActivity.class, next).setup().get();
	}

	@Test
	public void run()
	{
		ContentSurfaceView view = launch(System.getProperty("apk"));
		String touch = System.getProperty("touch");
		if (touch != null)
		{
			String[] xy = touch.split(",");
			InstructionsActivity instructions = touch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
			System.out.println(view.renderer.activity.isFinishing() ? "ContentPackActivity closed"
				: "opened InstructionsActivity, its WebView loads " + shadowOf(instructions.browser).getLastLoadedUrl());
		}
	}
}
