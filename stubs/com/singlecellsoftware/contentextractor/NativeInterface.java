// Stand-in for the maker's content extractor, which can't be had: it copies the pack's assets/
// entries for real, one a frame, and tells exit-button touches from others. Nothing is drawn.
package com.singlecellsoftware.contentextractor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeInterface
{
	private static String apkPath;
	private static String rootPath;
	private static int copied;
	private static int code;
	private static int[] exitButton;

	// A new APK path starts a new copy, with no code pending.
	public static void SetAPKPath(String path)
	{
		apkPath = path;
		copied = 0;
		code = 0;
	}

	public static void SetRootPath(String path)
	{
		rootPath = path;
	}

	public static void SetProgressBarColor(int red, int green, int blue)
	{
	}

	public static void SetProgressBarCoordinates(int left, int top, int right, int bottom)
	{
	}

	public static void SetExitButtonCoordinates(int left, int top, int right, int bottom)
	{
		exitButton = new int[] { left, top, right, bottom };
	}

	public static void InitGraphics()
	{
	}

	public static void Resize(int width, int height)
	{
	}

	public static void TouchBegin(int pointerId, int x, int y)
	{
		code = x >= exitButton[0] && y >= exitButton[1] && x <= exitButton[2] && y <= exitButton[3] ? 1 : 2;
	}

	// Copies the next assets/ entry, if any, then returns the pending code once.
	public static int Render()
	{
		try (ZipFile zip = new ZipFile(apkPath))
		{
			var entries = zip.stream().filter(e -> !e.isDirectory() && e.getName().startsWith("assets/")).toList();
			if (copied < entries.size())
			{
				ZipEntry entry = entries.get(copied++);
				Path out = Path.of(rootPath + entry.getName().substring("assets/".length()));
				Files.createDirectories(out.getParent());
				Files.write(out, zip.getInputStream(entry).readAllBytes());
				System.out.println("copied " + copied + " of " + entries.size() + ": " + out);
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		int result = code;
		code = 0;
		return result;
	}
}
