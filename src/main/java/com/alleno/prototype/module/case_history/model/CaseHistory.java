/*
 * Serializable case history entry holding doctor name, file name, time and title, with Lombok
 * getters and setters.
 */
package com.alleno.prototype.module.case_history.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CaseHistory implements Serializable {
    private String doctor_name;
    private String file_name;
    private String time;
    private String title;
}
