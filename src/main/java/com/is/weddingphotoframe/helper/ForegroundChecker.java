/*
 * Decides whether this app's process is in the background by asking ActivityManager, using one of
 * two queries depending on the platform version. Any exception leaves the default answer, which is
 * background.
 */
package com.is.weddingphotoframe.helper;

import java.util.List;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

public class ForegroundChecker {
	public static int VALUE_ZERO = 0;
	public static int VALUE_ONE = 1;
	public static int VALUE_TWO = 2;
	
	public static boolean isAppInBackground(Context context) {
		boolean isInBackground = true;
	    try {
	        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	        // Above KITKAT_WATCH (API 20), getRunningTasks no longer reports other apps' tasks, so
	        // running processes are scanned instead.
	        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
	            List<RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
	            for (RunningAppProcessInfo processInfo : runningProcesses) {
	                // The app counts as foreground if any process marked IMPORTANCE_FOREGROUND
	                // lists this package name; further matches just set false again.
	                if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
	                    for (String activeProcess : processInfo.pkgList) {
	                        if (activeProcess.equals(context.getPackageName())) {
	                            isInBackground = false;
	                        }
	                    }
	                }
	            }
	        } else {
	            // On older versions only the single top task is fetched, and the app is foreground
	            // when that task's top activity belongs to this package.
	            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
	            ComponentName componentInfo = taskInfo.get(0).topActivity;
	            if (componentInfo.getPackageName().equals(context.getPackageName())) {
	            	isInBackground = false;
	            }
	        }
	    }
	    catch (Exception e) {
			e.printStackTrace();
		}
	       
	    return isInBackground;
	}
}
