/*
 * Model for one operation-list row; it declares no fields or methods.
 */
package com.alleno.prototype.module.operation_narcosis.model;

public class Operation {
}
