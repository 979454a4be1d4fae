/*
 * Each run first expires flight alert cooldowns, then calls check and then countdown on every
 * player entry in the flight registry.
 */
package me.velvofen.main;

import anticheat.flight.FlightData;
import anticheat.flight.FlightAlerts;
import anticheat.flight.FlightRegistry;

class EclipseTask implements Runnable
{
	final Eclipse eclipse;

	EclipseTask(Eclipse eclipse)
	{
		this.eclipse = eclipse;
	}
	
	@Override
	public void run()
	{
		FlightAlerts.expireCooldowns();
		
		for (FlightData node : FlightRegistry.players)
		{
			node.check();
			node.countdown();
		}
	}
}
