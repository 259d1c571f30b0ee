/*
 * Wraps a map of string values and parses them on each call as int, float or boolean, returning a
 * default when the name is absent.
 */
package com.renrevex.engine.meta;

import java.util.Map;

/**
 * Typed access to merged property values; an absent name gives the default.
 */
public class Properties {
	private final Map<String, String> values;

	public Properties(Map<String, String> values) {
		this.values = values;
	}

	public String getString(String name) {
		return values.get(name);
	}

	public int getInt(String name) {
		return getInt(name, 0);
	}

	public int getInt(String name, int defaultValue) {
		String value = values.get(name);
		// Only a missing name gives the default; a present value that is not a number makes
		// Integer.parseInt throw NumberFormatException.
		return value == null ? defaultValue : Integer.parseInt(value);
	}

	public float getFloat(String name) {
		return getFloat(name, 0);
	}

	public float getFloat(String name, float defaultValue) {
		String value = values.get(name);
		return value == null ? defaultValue : Float.parseFloat(value);
	}

	public boolean getBoolean(String name) {
		return getBoolean(name, false);
	}

	public boolean getBoolean(String name, boolean defaultValue) {
		String value = values.get(name);
		// Boolean.parseBoolean gives true only for "true" in any case, so any other present value
		// reads as false, not as the default.
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}
}
