/*
 * Plug-in entry point: onEnable stores the instance and a new CheckManager in static fields, then
 * registers checks before rules, because RuleOne looks checks up by name. It then adds the flight
 * and quit listeners and schedules EclipseTask every tick, starting at once. Both static getters
 * return null until onEnable has run.
 */
package me.velvofen.main;

import anticheat.flight.CheckManager;
import anticheat.flight.FlightListener;
import anticheat.flight.FlightRegistry;
import anticheat.flight.PlayerQuitListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Eclipse extends JavaPlugin
{
	public static String prefix = ChatColor.DARK_GRAY + "[" + ChatColor.RED + "!" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY;
	private static Eclipse instance;
	private static CheckManager checkManager;

	public static Eclipse getInstance()
	{
		return instance;
	}

	public static CheckManager getCheckManager()
	{
		return checkManager;
	}

	@Override
	public void onEnable()
	{
		instance = this;
		checkManager = new CheckManager();
		FlightRegistry.addChecks();
		FlightRegistry.addRules();
		Bukkit.getPluginManager().registerEvents(new FlightListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerQuitListener(), this);
		Bukkit.getScheduler().runTaskTimer(this, new EclipseTask(this), 0L, 1L);
	}
}
