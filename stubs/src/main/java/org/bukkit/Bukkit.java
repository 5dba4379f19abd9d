// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static BukkitScheduler scheduler;

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Set by the stand-in server. */
    public static void setScheduler(BukkitScheduler scheduler) {
        Bukkit.scheduler = scheduler;
    }
}
