/*
 * Saves objects to disk as Gson JSON strings and reads them back, using the shared
 * DiskCacheWrapper rooted at ConfigManager.CACHE_FILE_DIR. The sync methods do the work on the
 * calling thread. The async methods run it in an AsyncTask and report to a listener from
 * onPostExecute. On an exception, a method calls closeCache, which drops the shared wrapper so the
 * next call builds a new one. Reads return null when the entry is missing, empty or fails to
 * parse.
 */
package com.obvotro.reader.utils.diskcache;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvotro.reader.ConfigManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

public class DiskCache {
	public static <T> void asyncWriteCache(final String key, final T data, final IWriteCacheListener listener) {
		// An empty key or null data returns at once without firing either listener callback.
		if(TextUtils.isEmpty(key) || data == null)
			return;
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				// Getting the wrapper here, rather than before execute, keeps opening the cache
				// off the calling thread.
				DiskCacheWrapper wrapper = DiskCacheWrapper.get(new File(ConfigManager.CACHE_FILE_DIR));
				try {
					Gson gson = new Gson();
					String value = gson.toJson(data);
					wrapper.put(key, value);
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					wrapper.closeCache();
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				// Result is false only when an exception reaches this task; wrapper.put catches
				// its own IOExceptions, so those still count as success.
				if(result) {
					if(listener != null)
						listener.onWriteSuccess();
				} else {
					if(listener != null)
						listener.onWriteFail();
				}
			}
		}.execute();
	}

	public static <T> boolean syncWriteCache(final String key, final T data) {
		DiskCacheWrapper wrapper = DiskCacheWrapper.get(new File(ConfigManager.CACHE_FILE_DIR));
		try {
			Gson gson = new Gson();
			String value = gson.toJson(data);
			wrapper.put(key, value);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			wrapper.closeCache();
			return false;
		}
	}

	/**
	 * Because clazz is Class<?>, the cast to T is not checked here; a clazz that does not match
	 * the caller's T fails later, where the result is assigned.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T syncReadCache(final String key, final Class<?> clazz) {
		DiskCacheWrapper wrapper = DiskCacheWrapper.get(new File(ConfigManager.CACHE_FILE_DIR));
		try {
			String value = wrapper.get(key);
			if (!TextUtils.isEmpty(value)) {
				Gson gson = new Gson();
				return (T) gson.fromJson(value, clazz);
			}
		} catch (Exception e) {
			e.printStackTrace();
			wrapper.closeCache();
		}
		return null;
	}

	public static <T> List<T> syncReadListCache(final String key, Class<T> cls) {
		DiskCacheWrapper wrapper = DiskCacheWrapper.get(new File(ConfigManager.CACHE_FILE_DIR));
		try {
			String value = wrapper.get(key);
			if (!TextUtils.isEmpty(value)) {
				// The parameterized type makes Gson build elements of cls; with a plain List.class
				// it would build generic maps instead.
				Type type = TypeToken.getParameterized(List.class, cls).getType();
				Gson gson = new Gson();
				return gson.fromJson(value, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
			wrapper.closeCache();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static <T> void asyncReadCache(final String key, final Class<?> clazz, final ILoadCacheListener listener) {
		new AsyncTask<Void, Void, T>() {
			@Override
			protected T doInBackground(Void... params) {
				DiskCacheWrapper wrapper = DiskCacheWrapper.get(new File(ConfigManager.CACHE_FILE_DIR));
				try {
					String value = wrapper.get(key);
					if (!TextUtils.isEmpty(value)) {
						Gson gson = new Gson();
						return (T) gson.fromJson(value, clazz);
					}
				} catch (Exception e) {
					e.printStackTrace();
					wrapper.closeCache();
				}
				return null;
			}

			@Override
			protected void onPostExecute(T data) {
				super.onPostExecute(data);
				// A null result covers both a missing entry and a failure, so both go to
				// onLoadFail.
				if(data != null) {
					if(listener != null)
						listener.onLoadSuccess(data);
				} else {
					if(listener != null)
						listener.onLoadFail();
				}
			}
		}.execute();
	}

	public static void removeCache(String key) {
		DiskCacheWrapper wrapper = DiskCacheWrapper.get(new File(ConfigManager.CACHE_FILE_DIR));
		try {
			wrapper.remove(key);
		} catch (Exception e) {
			e.printStackTrace();
			wrapper.closeCache();
		}
	}

	/**
	 * Callbacks are called from onPostExecute, after the background work ends.
	 */
	public interface ILoadCacheListener<T> {
		void onLoadSuccess(T data);
		void onLoadFail();
	}

	public interface IWriteCacheListener {
		void onWriteSuccess();
		void onWriteFail();
	}
}
