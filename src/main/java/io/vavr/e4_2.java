package io.vavr;

/**
 * Marks a function as memoized.
 */
public interface e4_2 {}
