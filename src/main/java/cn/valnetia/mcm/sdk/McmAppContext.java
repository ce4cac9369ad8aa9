/*
 * Keeps a process-wide application Context that the rest of the SDK reads through getInstance. The
 * nested ContentProvider fills it in onCreate once the platform creates the provider. Until then
 * getInstance returns null.
 */
package cn.valnetia.mcm.sdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

public class McmAppContext {

	/**
	 * Written only by ContextProvider.onCreate and stays null until that runs.
	 */
	private static Context application;

	private McmAppContext() {

	}

	/**
	 * Fallback that asks the hidden ActivityThread class for the current Application through
	 * reflection. Reflection failures are printed and give null. A null application raises
	 * NullPointerException, which none of the catch blocks handles, so it reaches the caller.
	 */
	private static Application getApplicationByReflect() {
		try {
			@SuppressLint("PrivateApi") Class<?> activityThread = Class.forName("android.app.ActivityThread");
			Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
			Object app = activityThread.getMethod("getApplication").invoke(thread);
			if (app == null) {
				throw new NullPointerException("u should init first");
			}
			return (Application) app;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Context getInstance() {
		return application;
	}

	public static final class ContextProvider extends ContentProvider {

		@Override
		public boolean onCreate() {
			// Prefers the application context of the provider's own context, and tries reflection
			// only when that is null.
			application = getContext().getApplicationContext();
			if (application == null) {
				application = getApplicationByReflect();
			}
			return true;
		}

		/**
		 * The data methods below do no work: delete and update report 0 rows, and query, insert
		 * and getType return null.
		 */
		@Override
		public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public String getType(@NonNull Uri uri) {
			return null;
		}

		@Override
		public Uri insert(@NonNull Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
