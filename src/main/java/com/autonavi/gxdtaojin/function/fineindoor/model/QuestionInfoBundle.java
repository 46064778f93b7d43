/*
 * Describes one question for display, either a choice with an answer list or a free comment, and
 * holds the reply. A choice reply goes in selectedIndex, which starts at -1, and a comment reply
 * goes in commentAnswer.
 */
package com.autonavi.gxdtaojin.function.fineindoor.model;

import java.util.List;

public class QuestionInfoBundle {
    public static final String QUESTION_TYPE_CHOOSE = "choose";
    public static final String QUESTION_TYPE_COMMENT = "comment";

    public String questionType;
    public List<String> answerList;
    public boolean isRequired;
    public String subLabel;
    public String questionName;
    public int level;

    public int selectedIndex = -1;
    public String commentAnswer;
}
