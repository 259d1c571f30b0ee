/*
 * Binary persistence contract: load must read fields in exactly the order that save writes them.
 */
package com.renrevex.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface Savable {
	void load(DataInputStream in) throws IOException;
	void save(DataOutputStream out) throws IOException;
}
