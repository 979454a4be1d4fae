package me.velvofen.main;

import core.EclipseNode;
import core.EclipseHelper;
import core.EclipseRegistry;

import java.util.Iterator;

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
		EclipseHelper.refresh();
		
		for (Iterator iterator = EclipseRegistry.nodes.iterator(); iterator.hasNext();)
		{
			EclipseNode node = (EclipseNode) iterator.next();
			// Each node is prepared right before its own tick, not all nodes first.
			node.prepare();
			node.tick();
		}
	}
}
