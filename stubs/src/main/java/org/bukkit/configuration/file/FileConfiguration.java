// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	/**
	 * Keys are literal, with no dotted paths or defaults, unlike Bukkit.
	 */
	public boolean getBoolean(String key) {
		return values != null && Boolean.TRUE.equals(values.get(key));
	}
}
