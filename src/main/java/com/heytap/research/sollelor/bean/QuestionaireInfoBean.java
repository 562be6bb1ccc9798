/*
 * Mutable holder for a count, a list of question indices and a nested list of answer indices. Each
 * setter stores the passed reference as is, so callers and this bean share the same lists.
 */
package com.heytap.research.sollelor.bean;

import java.util.List;

public class QuestionaireInfoBean {

  private List<List<Integer>> answersIndex;

  private int number;

  private List<Integer> questionIndex;

  public List<List<Integer>> getAnswersIndex() {
    return this.answersIndex;
  }

  public int getNumber() {
    return this.number;
  }

  public List<Integer> getQuestionIndex() {
    return this.questionIndex;
  }

  public void setAnswersIndex(List<List<Integer>> answersIndex) {
    this.answersIndex = answersIndex;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public void setQuestionIndex(List<Integer> questionIndex) {
    this.questionIndex = questionIndex;
  }
}
