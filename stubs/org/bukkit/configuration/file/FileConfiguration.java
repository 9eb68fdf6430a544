// Bukkit API stand-in: see README.md.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Paths are flat map keys here, while Bukkit follows dots into nested sections.
 */
public class FileConfiguration extends LinkedHashMap<String, Object> {

	public String getString(String path) {
		return get(path) == null ? null : get(path).toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List) {
			for (Object value : (List<?>) get(path)) {
				list.add(value.toString());
			}
		}
		return list;
	}
}
