package com.ly.tool.net.eventbus;

/** Posted by the WeChat pay callback; the pay screen then asks the server for the order's state. */
public class PayResultEventBus {}
