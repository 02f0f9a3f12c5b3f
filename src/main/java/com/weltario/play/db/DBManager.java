/*
 * Stores beans as JSON rows in SQLite, in one table per bean class named after its simple name and
 * created on first getDao. init must run before getInstance returns anything, and calling it again
 * closes the previous helper first. newOrUpdate keys a row by the bean's serialised "id" and
 * replaces any row with that key; queryById parses the JSON back, or returns null when no row
 * matches.
 */
package com.weltario.play.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The SDK's database: one table per bean class, each row the bean's id and its Gson JSON. A bean
 * without an id is added as a new row each time.
 */
public class DBManager extends SQLiteOpenHelper {
	private static DBManager mDBManager;
	private final Gson mGson = new Gson();

	private DBManager(Context context) {
		super(context, "nuts_play.db", null, 1);
	}

	public static void init(Context context) {
		if (mDBManager != null) {
			mDBManager.close();
		}
		mDBManager = new DBManager(context);
	}

	public static DBManager getInstance() {
		return mDBManager;
	}

	/**
	 * Tables are created lazily by Dao, so the schema here stays empty.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public <T> Dao<T> getDao(Class<T> beanClass) {
		return new Dao<T>(beanClass);
	}

	public class Dao<T> {
		private final Class<T> mBeanClass;
		private final String mTable;

		Dao(Class<T> beanClass) {
			mBeanClass = beanClass;
			// Two bean classes with the same simple name in different packages would share one
			// table.
			mTable = beanClass.getSimpleName();
			getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + mTable + " (id TEXT PRIMARY KEY, json TEXT)");
		}

		public T queryById(String id) {
			Cursor cursor = getReadableDatabase().query(mTable, new String[]{"json"}, "id=?", new String[]{id}, null, null, null);
			try {
				return cursor.moveToFirst() ? mGson.fromJson(cursor.getString(0), mBeanClass) : null;
			} finally {
				cursor.close();
			}
		}

		public void newOrUpdate(T bean) {
			JsonObject json = mGson.toJsonTree(bean).getAsJsonObject();
			ContentValues values = new ContentValues();
			// Gson leaves out null fields, so a bean with a null or missing id has no "id" member
			// and is stored with a null key, each time as a new row.
			values.put("id", json.has("id") ? json.get("id").getAsString() : null);
			values.put("json", json.toString());
			getWritableDatabase().insertWithOnConflict(mTable, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}
}
