/*
 * Gson model of the question configuration reply. Its config holds a photo limit, photo labels and
 * a root question. Each answer may hold a further question, so the questions form a tree of any
 * depth.
 */
package com.autonavi.gxdtaojin.function.fineindoor.logic;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionConfigResponse extends RequestModel {

    /**
     * Static nested class, unlike QuestionLabel and AnswerLabel, which are inner classes of the
     * response.
     */
    public static class QuestionConfig {

        @SerializedName("photo_num")
        public int maxPhotoNum;

        @SerializedName("question")
        public QuestionLabel question;

        @SerializedName("main_label")
        public String photoMainLabel;

        @SerializedName("sub_label")
        public String photoSubLabel;
    }

    public class QuestionLabel {
        @SerializedName("question_type")
        public String questionType;

        @SerializedName("question_name")
        public String questionName;

        @SerializedName("sub_label")
        public String subLabel;

        /**
         * The JSON key uses the mixed-case spelling is_Required, so a reply keyed is_required
         * leaves this false.
         */
        @SerializedName("is_Required")
        public boolean isRequired;

        @SerializedName("answer_list")
        public List<AnswerLabel> answerList;
    }

    public class AnswerLabel {

        @SerializedName("answer_name")
        public String answerName;

        /**
         * Follow-up question reached by choosing this answer; when the key is absent it stays null
         * and the branch ends.
         */
        @SerializedName("question")
        public QuestionLabel questionLabel;
    }

    @SerializedName("config")
    public QuestionConfig questionConfig;
}
