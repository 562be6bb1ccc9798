/*
 * Groups the items tied to joining a project: a list of medical report info entries, a list of
 * questionnaire tasks, and a type string. Fields are package-private with plain getters and
 * setters; the lists are stored by reference and stay null until they are set.
 */
package com.heytap.research.compro.bean;

import java.util.List;

public class ProjectOfJoinTheGroupBean {

    List<MedicalReportInfoDTOListBean> medicalReportInfoDTOList;
    List<ProjectOfJoinTheGroupTaskListBean> questionnaireList;


    String type;

    public List<MedicalReportInfoDTOListBean> getMedicalReportInfoDTOList() {
        return medicalReportInfoDTOList;
    }

    public List<ProjectOfJoinTheGroupTaskListBean> getQuestionnaireList() {
        return questionnaireList;
    }

    public String getType() {
        return type;
    }

    public void setMedicalReportInfoDTOList(List<MedicalReportInfoDTOListBean> medicalReportInfoDTOList) {
        this.medicalReportInfoDTOList = medicalReportInfoDTOList;
    }

    public void setQuestionnaireList(List<ProjectOfJoinTheGroupTaskListBean> questionnaireList) {
        this.questionnaireList = questionnaireList;
    }

    public void setType(String type) {
        this.type = type;
    }
}
