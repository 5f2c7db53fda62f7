/*
 * Pairs a department id with its name. Both are Strings and stay null until their setters run.
 */
package cn.galteria.domain;

public class Department {
    private String DepId;
    private String DepName;

    public String getDepId() {
        return DepId;
    }

    public String getDepName() {
        return DepName;
    }

    public void setDepId(String depId) {
        DepId = depId;
    }

    public void setDepName(String depName) {
        DepName = depName;
    }
}
