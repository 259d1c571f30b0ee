/*
 * Describes one game resource by an id, two source strings and a type code. These are persisted in
 * the fixed order id, src, src2, type.
 */
package com.renrevex.engine.meta;

import com.renrevex.engine.Savable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Asset implements Savable {
	/**
	 * Type codes, each saved as a single byte.
	 */
	public static final int TYPE_MESH = 1;
	public static final int TYPE_IMAGE = 2;
	public static final int TYPE_FONT = 3;
	public static final int TYPE_LEVEL = 4;
	public static final int TYPE_AUDIO = 5;
	
	private String id;
	private String src;
	/**
	 * Defaults to empty because writeUTF cannot write null; id and src have no default.
	 */
	private String src2 = "";
	private int type;
	
	@Override
	public void load(DataInputStream in) throws IOException {
		this.id = in.readUTF();
		this.src = in.readUTF();
		this.src2 = in.readUTF();	
		// read returns one unsigned byte, so write keeps only the low 8 bits of type, and a stream
		// that ends here yields -1.
		this.type = in.read();
	}
	@Override
	public void save(DataOutputStream out) throws IOException {
		out.writeUTF(id);
		out.writeUTF(src);
		out.writeUTF(src2);
		out.write(type);
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSrc() {
		return src;
	}
	public void setSrc(String src) {
		this.src = src;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getSrc2() {
		return src2;
	}
	public void setSrc2(String src2) {
		this.src2 = src2;
	}	
}
