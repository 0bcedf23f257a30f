/*
 * Holds one department list, and getDepts returns the field itself, so callers change it in place.
 */
package app.dept;

import com.alleno.prototype.module.patient.model.Dept;

import java.util.ArrayList;
import java.util.List;

public class DeptHolder {

    private List<Dept> depts = new ArrayList<>();

    public List<Dept> getDepts() {
        return depts;
    }
}
