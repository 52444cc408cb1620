package com.ixrenor.bdb.event;

/**
 * @ClassName : ExitLoginEvent
 */
public final class ExitLoginEvent
{

}
