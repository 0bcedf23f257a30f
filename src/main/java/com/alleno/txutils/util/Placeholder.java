/*
 * Empty final class with no members or behavior.
 */
package com.alleno.txutils.util;

public final class Placeholder extends Object {
}
