package com.ixrenor.bdb.event;

/**
 * @ClassName : ResultCodes
 */
public final class ResultCodes
{

}
