// Stand-in (stubs/): a server player's stat values.
package net.minecraft.stats;

public class ServerStatsCounter extends StatsCounter {
}
