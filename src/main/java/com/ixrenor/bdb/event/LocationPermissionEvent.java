package com.ixrenor.bdb.event;

/**
 * @ClassName : LocationPermissionEvent
 */
public final class LocationPermissionEvent
{

}
