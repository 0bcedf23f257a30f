/*
 * Declares an empty model class with no fields or methods.
 */
package com.alleno.prototype.module.doctor_advice.model;

public class Build {
}
