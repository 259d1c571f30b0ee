/*
 * Stores a triangle mesh as one flat float array and reads or writes it as two flags, a face
 * count, then every float of the array.
 */
package com.renrevex.engine.meta;

import com.renrevex.engine.Savable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Triangle vertices: position, then normal and UV when present, three vertices a face.
 */
public class MeshData implements Savable {
	private boolean normals;
	private boolean uvs;
	private int numFaces;
	private float[] data;

	@Override
	public void load(DataInputStream in) throws IOException {
		this.normals = in.readBoolean();
		this.uvs = in.readBoolean();
		this.numFaces = in.readInt();

		// Floats per vertex are 3 for position, plus 3 with normals, plus 2 with UVs; 10 faces
		// with both give 10 * 3 * 8 = 240 floats.
		data = new float[numFaces * 3 * (3 + (normals ? 3 : 0) + (uvs ? 2 : 0))];
		for (int i = 0; i < data.length; i++) {
			data[i] = in.readFloat();
		}
	}

	@Override
	public void save(DataOutputStream out) throws IOException {
		out.writeBoolean(normals);
		out.writeBoolean(uvs);
		out.writeInt(numFaces);

		// The count of floats written is data.length, so load reads them back only if the array
		// length matches the flags and face count.
		for (int i = 0; i < data.length; i++) {
			out.writeFloat(data[i]);
		}
	}

	public boolean hasNormals() {
		return normals;
	}

	public boolean hasUVs() {
		return uvs;
	}

	public int getNumFaces() {
		return numFaces;
	}

	public float[] getData() {
		return data;
	}
}
