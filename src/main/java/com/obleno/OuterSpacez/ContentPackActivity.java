package com.obleno.OuterSpacez;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;

import java.io.File;

import com.singlecellsoftware.contentextractor.NativeInterface;

/**
 * Hands the APK path and the external storage root to native code before the GL view exists, then
 * sets fixed on-screen positions for the progress bar and exit button.
 */
public class ContentPackActivity extends Activity {
	private GLSurfaceView surfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Default to full screen mode
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Grab the APK path
        PackageManager pm = this.getPackageManager();
        ApplicationInfo ai;

        try
        {
        	ai = pm.getApplicationInfo( "com.obleno.OuterSpacez", 0 );
        } 
        catch(final PackageManager.NameNotFoundException e) 
        {
        	e.printStackTrace();
        	// Creation stops here because native code needs the APK path.
        	throw new RuntimeException("Unable to locate package, aborting...");
        }
        
        // Stow the APK path
        NativeInterface.SetAPKPath(ai.sourceDir);

        // Generate the root path from where the content will be stored
        File root = Environment.getExternalStorageDirectory();
        // The root path always ends in a slash.
        String rootPath = root.getPath() + "/";
        NativeInterface.SetRootPath(rootPath);

	    // Create the activity and set the default view
		super.onCreate(savedInstanceState);
		// Both paths are set before the renderer is created, so they are in place before any
		// native render call.
		this.surfaceView = new ContentSurfaceView(this);
		setContentView(surfaceView);
		
		// Set progress bar colors
		NativeInterface.SetProgressBarColor(40, 180, 240);
		NativeInterface.SetProgressBarCoordinates(106, 242, 686, 280);

		// Set button coordinates
		NativeInterface.SetExitButtonCoordinates(560, 380, 780, 470);
	}
	
    static {
        // Runs when the class first loads, before onCreate, so the native calls above can resolve.
        System.loadLibrary("contentpackcopier");
    }
}
