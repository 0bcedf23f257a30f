/*
 * Empty model with no fields, used as the adapter's item type.
 */
package com.alleno.prototype.module.antibacterial_manage.model;

public class AntibacterialHistory {
}
