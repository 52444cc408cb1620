package com.ly.tool.misc;

/** Posted after a successful login or registration. */
public final class LoginSucceedEvent {}
