// Stand-in for ProtocolLib's StructureModifier: reads and writes a packet's fields of one type by
// index. Not the real ProtocolLib.
package com.comphenix.protocol.reflect;

import java.util.ArrayList;
import java.util.List;

public class StructureModifier<T> {
	private final List<T> values = new ArrayList<T>();

	public T read(int index) {
		// Null past the end; ProtocolLib throws.
		return index < values.size() ? values.get(index) : null;
	}

	public StructureModifier<T> write(int index, T value) {
		while (values.size() <= index) {
			values.add(null);
		}
		values.set(index, value);
		return this;
	}
}
