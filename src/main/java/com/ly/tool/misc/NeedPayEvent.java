package com.ly.tool.misc;

/**
 * Declares an empty final class with no fields or methods, so only its type can carry meaning.
 */
public final class NeedPayEvent {}
