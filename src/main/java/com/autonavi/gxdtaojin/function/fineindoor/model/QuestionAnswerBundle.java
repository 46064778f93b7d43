/*
 * Carries one shop's replies to up to three questions, plus the business-open flag and whether a
 * comment is required. Each question has a text, a chosen index and an answer string. It is a
 * plain bean: setters store values and getters return them unchanged, with no check tying an index
 * to its string or to the question text.
 */
package com.autonavi.gxdtaojin.function.fineindoor.model;

public class QuestionAnswerBundle {
    private String shopId;

    private boolean worked; // 是否营业的单独问题记录

    /**
     * The indexes start at -1 rather than 0, so an untouched answer differs from a choice of the
     * first option at index 0.
     */
    private int answer1Index = -1;
    private int answer2Index = -1;
    private int answer3Index = -1;

    private boolean commentRequired; // 是否必填评论
    /**
     * The question texts stay null until set, and nothing here requires all three to be filled.
     */
    private String question1;
    private String question2;
    private String question3;

    /**
     * The answer strings stay null until set, and nothing updates them when the matching index
     * changes, or the other way round.
     */
    private String answer1String;
    private String answer2String;
    private String answer3String;

    public int getAnswer1Index() {
        return answer1Index;
    }

    public String getAnswer1String() {
        return answer1String;
    }

    public int getAnswer2Index() {
        return answer2Index;
    }

    public String getAnswer2String() {
        return answer2String;
    }

    public int getAnswer3Index() {
        return answer3Index;
    }

    public String getAnswer3String() {
        return answer3String;
    }

    public String getQuestion1() {
        return question1;
    }

    public String getQuestion2() {
        return question2;
    }

    public String getQuestion3() {
        return question3;
    }

    public String getShopId() {
        return shopId;
    }

    public boolean isCommentRequired() {
        return commentRequired;
    }

    public boolean isWorked() {
        return worked;
    }

    /**
     * The index is stored as given, with no range check against any option list; the other two
     * index setters behave the same way.
     */
    public void setAnswer1Index(int answer1Index) {
        this.answer1Index = answer1Index;
    }

    public void setAnswer1String(String answer1String) {
        this.answer1String = answer1String;
    }

    public void setAnswer2Index(int answer2Index) {
        this.answer2Index = answer2Index;
    }

    public void setAnswer2String(String answer2String) {
        this.answer2String = answer2String;
    }

    public void setAnswer3Index(int answer3Index) {
        this.answer3Index = answer3Index;
    }

    public void setAnswer3String(String answer3String) {
        this.answer3String = answer3String;
    }

    /**
     * Only stores the flag; nothing in this class checks a comment against it.
     */
    public void setCommentRequired(boolean commentRequired) {
        this.commentRequired = commentRequired;
    }

    public void setQuestion1(String question1) {
        this.question1 = question1;
    }

    public void setQuestion2(String question2) {
        this.question2 = question2;
    }

    public void setQuestion3(String question3) {
        this.question3 = question3;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setWorked(boolean worked) {
        this.worked = worked;
    }
}
