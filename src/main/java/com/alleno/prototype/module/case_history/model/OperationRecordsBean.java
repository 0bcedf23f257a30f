/*
 * One surgery record with Lombok accessors. The list screen turns it into JSON with
 * JsonUtils.toJson, and the detail screen rebuilds it with JsonUtils.fromJson.
 */
package com.alleno.prototype.module.case_history.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OperationRecordsBean {

    private String anes_way;
    private String bed_no;
    private String filename;
    private String name;
    private String operation_name;
    private String operation_procedure;
    private String operation_time;
    private String patient_id;
    private String record_no;
    private String record_time;
}
