package com.ixrenor.bdb.event;

/**
 * @ClassName : ResponseFlags
 */
public final class ResponseFlags
{

}
