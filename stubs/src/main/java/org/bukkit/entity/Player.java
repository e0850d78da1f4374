// Stand-in for the 1.18.2 server's class, only for building and running here; a real server supplies it.
package org.bukkit.entity;

public interface Player {

}
