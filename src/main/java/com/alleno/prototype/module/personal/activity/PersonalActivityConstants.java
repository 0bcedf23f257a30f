/*
 * An empty final class that holds no constants or other members.
 */
package com.alleno.prototype.module.personal.activity;

public final class PersonalActivityConstants {
}
