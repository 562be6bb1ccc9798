/*
 * Decodes a fixed-layout byte record into four text fields (department, bed number, patient id,
 * operator name) and exposes them through getters, setters and toString. invoke slices fixed byte
 * ranges, decodes each with the platform default charset and trims the result. The setters let
 * callers replace values after parsing.
 */
package com.fentatec.stardata.data;

import java.util.Arrays;

public class HospitalInfo {
    private String department;
    private String bedNumber;
    private String patientId;
    private String operatorName;

    public static HospitalInfo invoke(byte[] source) {
        HospitalInfo hospitalInfo = new HospitalInfo();
        // Layout: bytes 0–59 department, 60–91 bed number, 92–123 patient id, 124–187 operator
        // name. A source shorter than 188 bytes is zero-padded by copyOfRange, but one shorter
        // than 124 bytes throws at the operator slice.
        byte[] department = Arrays.copyOfRange(source, 0, 60);
        // trim strips leading and trailing characters up to U+0020, which includes the NUL bytes
        // padding each fixed-width field.
        hospitalInfo.department = new String(department).trim();
        byte[] bedNumber = Arrays.copyOfRange(source, 60, 92);
        hospitalInfo.bedNumber = new String(bedNumber).trim();
        byte[] patientId = Arrays.copyOfRange(source, 92, 124);
        hospitalInfo.patientId = new String(patientId).trim();
        byte[] operatorName = Arrays.copyOfRange(source, 124, 188);
        hospitalInfo.operatorName = new String(operatorName).trim();
        return hospitalInfo;
    }

    public String getBedNumber() {
        return bedNumber;
    }

    public String getDepartment() {
        return department;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setBedNumber(String bedNumber) {
        this.bedNumber = bedNumber;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    @Override
    public String toString() {
        return "HospitalInfo{" +
                "department='" + department + '\'' +
                ", bedNumber='" + bedNumber + '\'' +
                ", patientId='" + patientId + '\'' +
                ", operatorName='" + operatorName + '\'' +
                '}';
    }
}
