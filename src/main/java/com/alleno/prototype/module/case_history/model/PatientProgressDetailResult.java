/*
 * Holds a single pdf_base64 string with a Lombok getter and setter.
 */
package com.alleno.prototype.module.case_history.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PatientProgressDetailResult {
    private String pdf_base64;
}
