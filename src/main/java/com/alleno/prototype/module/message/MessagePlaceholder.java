/*
 * Declares an empty final class with no fields or methods.
 */
package com.alleno.prototype.module.message;

public final class MessagePlaceholder {
}
