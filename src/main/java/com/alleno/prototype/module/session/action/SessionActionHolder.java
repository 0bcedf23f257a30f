/*
 * An empty final class with no members, kept in this action package.
 */
package com.alleno.prototype.module.session.action;

public final class SessionActionHolder {
}
