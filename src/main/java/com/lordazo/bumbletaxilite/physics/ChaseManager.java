package com.lordazo.bumbletaxilite.physics;

import com.lordazo.bumbletaxilite.npc.Customer;
import com.lordazo.bumbletaxilite.npc.CustomerState;
import com.lordazo.bumbletaxilite.npc.DestinationPoint;

import java.util.ArrayList;

import org.anddev.andengine.c.d;

/**
 * Moves customers between waypoints, called helpers, and checks at most once per second which
 * hidden customers need a new waypoint.
 */
public class ChaseManager
{
	private int helperCount=0;
	private int targetCount=0;
	private float nextCheckTime=0;
	
	private ArrayList helpers=new ArrayList();
	private ArrayList targets=new ArrayList();
	
	// pick the customer's favourite exit point, or a random one other than the current one
	private int pickNewTarget(Customer aCustomer)
	{
		int target;
		
		// Falls back to a random helper when there is no favourite (-1) or the favourite is the
		// current exit.
		if(aCustomer.favExitPoint!=aCustomer.exitPoint && aCustomer.favExitPoint!=-1)
		{
			target=aCustomer.favExitPoint;
		}
		else
		{
			// Helper ids are taken to run from 1 to helperCount. With only one helper equal to
			// exitPoint, this loop never ends.
			do
			{
				target=d.a(1, helperCount);
			} while(target==aCustomer.exitPoint);
		}
		
		return target;
	}

	// finds a helper by level object id
	public DestinationPoint findHelperById(int helperId)
	{
		for(int i=0; i<helperCount; i++)
		{
			if(((DestinationPoint) helpers.get(i)).id==helperId)
			return (DestinationPoint) helpers.get(i);
		}
		
		return null;
	}
	
	// assign the customer to its current exit waypoint with a new target
	private void retargetCustomer(Customer aCustomer)
	{
		// Returns null for an unknown id, so every exitPoint must match a helper.
		DestinationPoint exitPoint=findHelperById(aCustomer.exitPoint);

		// Retargets only when the exit waypoint reports that it is not taken.
		if(exitPoint.isTaken()==false)
		{
			aCustomer.exitPoint=exitPoint.id;
			
			aCustomer.assignTo(exitPoint, pickNewTarget(aCustomer));
		}
	}

	public void halt()
	{
		for(int i=0; i<targetCount; i++)
		{
			((Customer) targets.get(i)).halt();
		}
	}

	public void update(float zeSecondsElapsed)
	{
		// look for any customers that need a new waypoint
		if(nextCheckTime<zeSecondsElapsed)
		{
			nextCheckTime=zeSecondsElapsed+1;
			
			for(int i=0; i<targetCount; i++)
			{
				Customer current=(Customer) targets.get(i);

				if(current.state==CustomerState.Hidden)
				{
					// are they new?
					if(current.unassigned && current.elapsed>current.firstSpawnAfter)
					{
						retargetCustomer(current);
					}
					else if(current.unassigned==false && current.elapsed>current.delayAfterClear+findHelperById(current.exitPoint).distance && current.spawnsLeft>0)
					{
						retargetCustomer(current);
					}
				}
				
				current.update(zeSecondsElapsed);
			}
		}
		else
		{
			// if not looking for targets make sure the current ones are still moving
			for(int i=0; i<targetCount; i++)
			{
				((Customer) targets.get(i)).update(zeSecondsElapsed);
			}
		}
	}
	
	public void addTarget(Customer target)
	{
		targets.add(target);
		
		targetCount=targets.size();
	}
	
	public void addHelper(DestinationPoint helper)
	{
		helpers.add(helper);
		
		helperCount=helpers.size();
	}
	
	public void reset()
	{
		// clear the occupants of all waypoints
		for(int i=0; i<helperCount; i++)
		{
			((DestinationPoint) helpers.get(i)).customer=null;
		}
		
		for(int i=0; i<targetCount; i++)
		{
			((Customer) targets.get(i)).reset();
		}
		
		// Forces a check on the next update.
		nextCheckTime=0;
	}
}
