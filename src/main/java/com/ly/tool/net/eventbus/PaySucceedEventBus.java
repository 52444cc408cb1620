package com.ly.tool.net.eventbus;

/** Posted once the server confirms a payment and the new features are stored. */
public class PaySucceedEventBus {}
