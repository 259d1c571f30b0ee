/*
 * Callback for entity instances that need their merged properties right after construction.
 */
package com.renrevex.engine.meta;

public interface EntityListener {
	void onCreate(Properties properties);
}
