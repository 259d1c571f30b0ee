/*
 * Checks that Properties turns stored strings into int, float and boolean values. A name missing
 * from the map falls back to the default the caller passes. Where no default is given, it falls
 * back to 0, 0f, false or null.
 */
package com.renrevex.engine.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PropertiesTest {
	@Test
	public void absentNameGivesTheDefaultOrZeroFalseNull() {
		Map<String, String> values = new HashMap<String, String>();
		values.put("layer", "2");
		values.put("width", "0.5");
		values.put("fixed", "true");
		Properties p = new Properties(values);

		assertEquals(2, p.getInt("layer", 0));
		assertEquals(0.5f, p.getFloat("width", 1), 0);
		assertTrue(p.getBoolean("fixed", false));

		// None of r, density, trigger, points, x or sound is in the map, so each getter below
		// answers with its fallback.
		assertEquals(255, p.getInt("r", 255));
		assertEquals(0.3f, p.getFloat("density", 0.3f), 0);
		assertTrue(p.getBoolean("trigger", true));
		assertEquals(0, p.getInt("points"));
		assertEquals(0, p.getFloat("x"), 0);
		// The same absent name that gave true with an explicit default gives false through the
		// one-argument getter.
		assertFalse(p.getBoolean("trigger"));
		assertNull(p.getString("sound"));
	}
}
