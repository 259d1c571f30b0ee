/*
 * Keeps assets keyed by id and persists them as an int count followed by each asset.
 */
package com.renrevex.engine.meta;

import com.renrevex.engine.Savable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Assets implements Savable {
	private Map<String, Asset> assets = new HashMap<String, Asset>();
	
	@Override
	public void load(DataInputStream in) throws IOException {
		// Loading replaces the map, so any assets added earlier are discarded.
		assets = new HashMap<String, Asset>();		
		
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			Asset asset = new Asset();
			asset.load(in);
			// A later asset with the same id overwrites an earlier one, so the map can end up with
			// fewer than count entries.
			assets.put(asset.getId(), asset);
		}
	}
	@Override
	public void save(DataOutputStream out) throws IOException {
		int count = assets.size();
		out.writeInt(count);		
		// Iterates in HashMap order, which need not match the order in which assets were added.
		for (Asset asset : assets.values()) {
			asset.save(out);
		}		
	}

	public void add(Asset asset) {
		assets.put(asset.getId(), asset);
	}
	
	public Asset findById(String id) {
		return assets.get(id);
	}
	
	public Collection<Asset> getAll() {
		return assets.values();
	}	
}
