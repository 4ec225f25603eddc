// Stand-in for Mojang's authlib PropertyMap: properties by name, several to a name. Not the real
// authlib.
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PropertyMap {
	private final Map<String, List<Property>> properties = new LinkedHashMap<String, List<Property>>();

	public boolean put(String key, Property value) {
		List<Property> values = properties.get(key);
		if (values == null) {
			values = new ArrayList<Property>();
			properties.put(key, values);
		}
		// Always true, even for a repeat; authlib's multimap keeps each pair only once.
		return values.add(value);
	}

	public boolean containsKey(Object key) {
		return properties.containsKey(key);
	}
}
