/*
 * Static file and package helpers: copying a bundled asset to a file path, creating missing parent
 * directories, running chmod through Runtime.exec, and checking whether given packages are
 * installed. assestCopyTo prepares its target through createFile, which uses makeDir for the
 * parent directories.
 */
package com.vellalor.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUitl {
	public static String PAY_APPNAME = "com.vellalor.pay";

	/**
	 * Copies the fixed asset "patch_dex.jar" to path. An existing file is kept and true returned
	 * unless forceCopy, which deletes and rewrites it. The result is whether the file exists
	 * afterwards, so a failed copy returns false once the partial file is deleted.
	 */
	public static boolean assestCopyTo(boolean forceCopy, Context mContext, String path) {
		File file = new File(path);
		if (file.exists()) {
			if (!forceCopy) {
				return true;
			}
			file.delete();
		}
		InputStream in = null;
		FileOutputStream os = null;
		try {
			in = mContext.getAssets().open("patch_dex.jar");
			if (!file.exists()) {
				createFile(new File(path));
			}
			os = new FileOutputStream(file);
			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			byte[] by = new byte[1024];
			int len = 0;
			while ((len = in.read(by)) != -1) {
				os.write(by, 0, len);
			}
			os.flush();
			in.close();
			os.close();
		} catch (IOException e) {
			file.delete();
			// Permission-denied failures stay silent; other IO errors are printed.
			if (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Permission denied")) {
			} else {
				e.printStackTrace();
			}
		} finally {
			// Closing again here covers the exception path; closeQuietly ignores errors from
			// streams that are already closed.
			closeQuietly(in);
			closeQuietly(os);
		}
		return file.exists();
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
	public static void chmod(String permission, String path) {
		try {
			String command = "chmod " + permission + " " + path;
			Runtime runtime = Runtime.getRuntime();
			// exec starts the command and returns without waiting for it to finish or checking its
			// exit code.
			runtime.exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static boolean createFile(File file) throws IOException {
		if (!file.exists()) {
			makeDir(file.getParentFile());
		}
		// createNewFile returns false when the file already exists.
		return file.createNewFile();
	}
	/**
	 * Creates each missing ancestor recursively, top-down, before creating dir itself.
	 */
	public static void makeDir(File dir) {
		if (!dir.getParentFile().exists()) {
			makeDir(dir.getParentFile());
		}
		dir.mkdir();
	}

	public static boolean isAliPayInstalled(Context context) {
		return isInstalled(context, "com.eg.android.AlipayGphone");
	}

	public static boolean isWeixinAvilible(Context context) {
		return isInstalled(context, "com.tencent.mm");
	}

	/**
	 * getPackageInfo throws NameNotFoundException when the package is not installed, which maps to
	 * false.
	 */
	private static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
