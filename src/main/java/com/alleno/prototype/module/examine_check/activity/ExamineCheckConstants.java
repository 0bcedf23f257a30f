/*
 * An empty final class that declares no constants or other members.
 */
package com.alleno.prototype.module.examine_check.activity;

public final class ExamineCheckConstants {
}
