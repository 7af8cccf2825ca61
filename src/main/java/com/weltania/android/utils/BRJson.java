/*
 * Shares one Gson for every conversion; WeltaNiaApi parses the game's role and order JSON with it.
 */
package com.weltania.android.utils;

import com.google.gson.Gson;

/**
 * JSON 转换
 *
 */
public class BRJson {
	static final Gson GSON = new Gson();

	public static String toJson(Object obj) { return GSON.toJson(obj); }
	public static <T> T fromJson(String json, Class<T> clazz) { return GSON.fromJson(json, clazz); }
}
