package com.lordazo.bumbletaxilite.npc;

/**
 * Lists the possible states for a customer object.
 */
public enum CustomerState {
	/**
	 * Customer.update only acts on part of these states. Idle and Hidden also accumulate elapsed
	 * time.
	 */
	Idle, HeadingForPlayer, RevealsDestinationToPlayer, RevealsDestinationToPlayerCanceled, HeadingForPlayerCancelled, HeadingForExit, HeadingForIdlePoint, OnThePlayer, Hidden
}
