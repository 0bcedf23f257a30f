/*
 * One progress note entry: doctor, file name, id, time, title and pdf_base64 text, with Lombok
 * accessors.
 */
package com.alleno.prototype.module.case_history.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PatientProgressResult {

    private String doctor_name;
    private String filename;
    private String pdf_base64;
    private String progress_id;
    private String time;
    private String title;
}
