/*
 * Tests ContentPackActivity through RunApp, which launches it under Robolectric and drives its
 * renderer frame by frame. The install test writes a pack APK as a zip, points the package at it
 * and checks that only assets/ entries land under external storage, with that prefix stripped. The
 * touch tests treat 600,400 as the exit button and 100,100 as outside it.
 */
package com.obleno.OuterSpacez;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.WindowManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentPackActivityTest
{
	@Test
	public void installCopiesOnlyThePacksAssetsFullScreen() throws Exception
	{
		Path pack = Files.createTempFile("pack", ".apk");
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(pack)))
		{
			for (String name : new String[] { "assets/kick.wav", "assets/drums/snare.wav", "classes.dex" })
			{
				zip.putNextEntry(new ZipEntry(name));
				// Each entry holds its own name, so a read shows which entry landed where.
				zip.write(name.getBytes());
			}
		}
		// The 600 frames that launch plays cover both assets/ entries.
		var activity = RunApp.launch(pack.toString()).renderer.activity;
		Path root = Environment.getExternalStorageDirectory().toPath();
		assertEquals("assets/kick.wav", Files.readString(root.resolve("kick.wav")));
		assertEquals("assets/drums/snare.wav", Files.readString(root.resolve("drums/snare.wav")));
		// classes.dex lies outside assets/, so it must not be copied.
		assertFalse(Files.exists(root.resolve("classes.dex")));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		var controller = Robolectric.buildActivity(ContentPackActivity.class);
		// With the package gone, a fresh create must abort with this message.
		shadowOf(activity.getPackageManager()).removePackage("com.obleno.OuterSpacez");
		assertEquals("Unable to locate package, aborting...", assertThrows(RuntimeException.class, controller::create).getMessage());
	}

	@Test
	public void downOnExitButtonCloses()
	{
		ContentSurfaceView view = RunApp.launch(null);
		// An up event on the button must not close; only down events count.
		RunApp.touch(view, obtain(0, 0, ACTION_UP, 600, 400, 0));
		assertFalse(view.renderer.activity.isFinishing());
		RunApp.touch(view, obtain(0, 0, ACTION_DOWN, 600, 400, 0));
		assertTrue(view.renderer.activity.isFinishing());

		view = RunApp.launch(null);
		PointerCoords[] at = { new PointerCoords(), new PointerCoords() };
		at[1].x = 600;
		at[1].y = 400;
		// The second pointer, index 1, goes down on the button while pointer 0 stays at 0,0, so
		// non-primary downs must also reach the exit check.
		RunApp.touch(view, obtain(0, 0, ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 2, new int[] { 0, 1 }, at, 0, 1, 1, 0, 0, 0, 0));
		assertTrue(view.renderer.activity.isFinishing());
	}

	@Test
	public void downOffExitButtonOpensZoomableInstructions()
	{
		ContentSurfaceView view = RunApp.launch(null);
		InstructionsActivity instructions = RunApp.touch(view, obtain(0, 0, ACTION_DOWN, 100, 100, 0));
		assertFalse(view.renderer.activity.isFinishing());
		assertTrue(instructions.browser.getSettings().getBuiltInZoomControls());
		assertEquals("http://www.studio.example", shadowOf(instructions.browser).getLastLoadedUrl());
	}
}
