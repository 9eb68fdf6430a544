// Bukkit API stand-in: see README.md.
package org.bukkit.entity;

public interface Entity {
}
