package com.alleno.prototype.module.function.model;

/**
 * Placeholder row shown at the top of the function list when there are no common functions.
 */
public class FuncEmpty {
}
