/*
 * Holds one team member's account, employee id, name and team id together with a boolean check
 * flag. The flag starts false and changes only through setCheck.
 */
package com.alleno.prototype.module.message.model;

public class TeamMemberRemoveBean {
    private String account;
    private String employeeId;
    private String name;
    private String teamId;
    /**
     * A primitive boolean, so each new instance reads false from isCheck until setCheck(true) is
     * called.
     */
    private boolean check;

    public String getAccount() {
        return account;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getName() {
        return name;
    }

    public String getTeamId() {
        return teamId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
