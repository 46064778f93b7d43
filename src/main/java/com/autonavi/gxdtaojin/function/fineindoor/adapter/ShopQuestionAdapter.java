/*
 * Shows a shop's questionnaire as a chain of rows in a RecyclerView, where each row is a node of a
 * question tree and the answer picked in a choice row decides which question comes next. The
 * questions list holds one QuestionInfoBundle per tree level, with row i at level i, and rootNode
 * is the tree that choice taps walk to rebuild that chain. loadData must run first: it stores
 * rootNode and shopInfo, restores up to three saved answers from the local database on a
 * background thread, and keeps a copy in originalQuestions for hasChanged. Choice taps and comment
 * edits write into the bundles and report isAllAnswered through OnShopInfoRefreshListener.
 */
package com.autonavi.gxdtaojin.function.fineindoor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailResponse;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;

import com.autonavi.gxdtaojin.function.fineindoor.logic.QuestionConfigResponse;
import unnamed.ColorUtil;
import unnamed.DisplayUtils;
import unnamed.Logger;
import com.autonavi.gxdtaojin.function.fineindoor.model.QuestionInfoBundle;
import unnamed.ScreenUtils;
import unnamed.StringNumberUtils;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;

/**
 * The row list can shrink and grow when a choice is tapped, so every bind re-reads questions and
 * rebuilds the nested option adapters instead of caching them per holder.
 */
public class ShopQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ShopQuestionAdapter";
    /**
     * getItemViewType maps any questionType other than "comment" to VIEW_TYPE_CHOOSE, so
     * onCreateViewHolder only ever receives these two values.
     */
    public static final int VIEW_TYPE_CHOOSE = 1;
    public static final int VIEW_TYPE_COMMENT = 2;
    /**
     * Besides inflating layouts, this context is cast to Activity to hide the keyboard after a
     * choice tap, so it must be an Activity.
     */
    public Context context;
    /**
     * Root of the question tree, set by loadData. Choice taps walk it from the top by following
     * the selectedIndex of each earlier row.
     */
    public QuestionConfigResponse.QuestionLabel rootNode;
    /**
     * Set by loadData. Its shopName fills the %s in the first choice question, and its shopId
     * selects the saved answers.
     */
    public FineIndoorDetailResponse.ShopInfo shopInfo;
    /**
     * 存储已经填写的问题
     */
    public List<QuestionInfoBundle> questions = new ArrayList<>();
    /**
     * 主要是为了比较初始状态点，已填写的问题列表
     */
    public List<QuestionInfoBundle> originalQuestions = new ArrayList<>();
    /**
     * Receives isAllAnswered after every choice tap and every comment edit. loadData does not
     * notify it.
     */
    public OnShopInfoRefreshListener onShopInfoRefreshListener;

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows whose type is neither "choose" nor "comment" are shown as choice rows here, yet
        // isAllAnswered ignores them.
        String type = questions.get(position).questionType;
        return switch (type) {
            case "choose" -> VIEW_TYPE_CHOOSE;
            case "comment" -> VIEW_TYPE_COMMENT;
            default -> VIEW_TYPE_CHOOSE;
        };
    }

    public ShopQuestionAdapter(Context context) {
        this.context = context;
    }


    public List<QuestionInfoBundle> getQuestionList() {
        return questions;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        // The adapter position at bind time is captured by the click listener and text watcher
        // below, which keep using it after later list changes.
        int position = holder.getAdapterPosition();
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_CHOOSE) {
            ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
            // Only the first choice row gets the shop name. If its questionName has no %s,
            // String.format returns the text unchanged.
            if (position == 0 && questions.get(position).questionType.equals("choose")) {
                // 第一个位置：问题文本中 %s 替换为 shopName
                ColorfulString.Part part1 = new ColorfulString.Part(String.format(questions.get(position).questionName, shopInfo.shopName), ColorUtil.parseColor("#e6000000"), Typeface.BOLD, DisplayUtils.dipToPxTyped(CPApplication.mContext, 16));
                ColorfulString.Part part2 = new ColorfulString.Part(" *", ColorUtil.parseColor("#FF4B4B"), Typeface.BOLD, DisplayUtils.dipToPxTyped(CPApplication.mContext, 16));
                ColorfulString colorfulString = new ColorfulString(part1, part2);
                choiceViewHolder.getQuestionTv().setText(colorfulString.getSpannable());
            } else {
                ColorfulString.Part part1 = new ColorfulString.Part(questions.get(position).questionName, ColorUtil.parseColor("#e6000000"), Typeface.BOLD, DisplayUtils.dipToPxTyped(CPApplication.mContext, 16));
                ColorfulString.Part part2 = new ColorfulString.Part(" *", ColorUtil.parseColor("#FF4B4B"), Typeface.BOLD, DisplayUtils.dipToPxTyped(CPApplication.mContext, 16));
                ColorfulString colorfulString = new ColorfulString(part1, part2);
                choiceViewHolder.getQuestionTv().setText(colorfulString.getSpannable());
            }
            // A choice row with a null or empty answerList gets no option adapter and no click
            // handling, so it can never be answered through this view.
            if (questions.get(position).answerList != null && !questions.get(position).answerList.isEmpty()) {
                ChoseAdapter choseAdapter = new ChoseAdapter(context, questions.get(position));
                choiceViewHolder.getChoseRecyclerView().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                choiceViewHolder.getChoseRecyclerView().setAdapter(choseAdapter);
                choseAdapter.setItemClickListener(new ChoseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int p) {
                        // Taking a new answer invalidates every row below the tapped one. For
                        // levels 0,1,2 and a tap on level 0, 0 < 2 keeps subList(0, 1), leaving
                        // only the root row. When the tapped row is already last, nothing is cut.
                        if (questions.get(position).level < questions.size() - 1) {
                            questions = questions.subList(0, questions.get(position).level + 1);
                        }

                        // 按已选答案从根节点走到下一个问题节点
                        QuestionConfigResponse.QuestionLabel node = rootNode;
                        int currentLevel = 0;
                        // This walk depends on row i being at level i. After the cut,
                        // questions.size() is level + 1, so each get(i) is in range. A tap on
                        // level 1 follows root.answerList[row0.selectedIndex], then that node's
                        // answerList[row1.selectedIndex], and gives currentLevel 2. The tapped
                        // index p is not read; only the stored selectedIndex values are.
                        for (int i = 0; i < questions.get(position).level + 1; i++) {
                            node = node.answerList
                                    .get(questions.get(i).selectedIndex)
                                    .questionLabel;
                            currentLevel = i + 1;
                        }

                        // A null node means the chosen answer has no follow-up question, so the
                        // chain ends at the tapped row. The same iteration as in loadData requires
                        // node.answerList itself to be non-null.
                        if (node != null) {
                            QuestionInfoBundle questionInfoBundle = new QuestionInfoBundle();
                            questionInfoBundle.questionType = node.questionType;
                            questionInfoBundle.questionName = node.questionName;
                            questionInfoBundle.isRequired = node.isRequired;
                            questionInfoBundle.subLabel = node.subLabel;
                            questionInfoBundle.level = currentLevel;
                            // answerList is only assigned inside the loop, so a node without options
                            // leaves it null. This is why binding checks answerList for null before
                            // building the option list.
                            List<String> options = new ArrayList<>();
                            for (QuestionConfigResponse.AnswerLabel option : node.answerList) {
                                options.add(option.answerName);
                                questionInfoBundle.answerList = options;
                            }
                            questions.add(questionInfoBundle);
                        }
                        // Hides the keyboard of any comment box being edited, because the rebind
                        // below may replace or remove that row.
                        ScreenUtils.hideKeyboard((Activity) context);
                        // A full refresh is needed because rows below the tap may have been
                        // removed and one appended, and each rebind creates new option adapters
                        // with new captured positions.
                        notifyDataSetChanged();
                        Logger.log(TAG, "questionList size:" + questions.size());
                        if (onShopInfoRefreshListener != null) {
                            onShopInfoRefreshListener.onCompletionChanged(isAllAnswered());
                        }
                    }
                });
            }
        } else {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            // A recycled holder still carries the watcher from its previous row. Removing it first
            // stops the setText below from writing this row's text into that earlier position's
            // commentAnswer.
            if (commentViewHolder.commentWatcher != null) {
                commentViewHolder.getCommentEt().removeTextChangedListener(commentViewHolder.commentWatcher);
            }
            // The watcher is attached only after this setText, so filling the box while binding
            // neither overwrites commentAnswer with trimmed text nor fires the completion
            // callback.
            commentViewHolder.getCommentEt().setText(questions.get(position).commentAnswer);
            commentViewHolder.getCommentHintTv().setText(questions.get(position).subLabel);
            commentViewHolder.getCommentHintTv().setVisibility(TextUtils.isEmpty(questions.get(position).subLabel) ? View.GONE : View.VISIBLE);
            commentViewHolder.getIsMustTv().setVisibility(questions.get(position).isRequired ? View.VISIBLE : View.GONE);
            // The watcher is kept on the holder so the next bind of this holder can detach it.
            commentViewHolder.commentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The captured position may be past the end if a choice tap has since
                    // shortened the list, so the write is skipped rather than throwing.
                    if (position < questions.size() && position >= 0) {
                        // Stored trimmed, so text made only of spaces becomes empty and does not
                        // satisfy a required comment in isAllAnswered.
                        questions.get(position).commentAnswer = s.toString().trim();
                    }
                    if (onShopInfoRefreshListener != null) {
                        onShopInfoRefreshListener.onCompletionChanged(isAllAnswered());
                    }
                }
            };
            commentViewHolder.getCommentEt().addTextChangedListener(commentViewHolder.commentWatcher);

            // A comment row may also offer preset answers as tappable chips next to the free-text
            // box. Without any, the chip list is hidden.
            if (questions.get(position).answerList != null && !questions.get(position).answerList.isEmpty()) {
                commentViewHolder.getCommentRecyclerView().setVisibility(View.VISIBLE);
                ChoseAdapter choseAdapter = new ChoseAdapter(context, questions.get(position));
                commentViewHolder.getCommentRecyclerView().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                commentViewHolder.getCommentRecyclerView().setAdapter(choseAdapter);
                choseAdapter.setItemClickListener(new ChoseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int p) {
                        // Tapping a preset option puts its text in the edit box, and the text
                        // watcher then stores it as commentAnswer.
                        commentViewHolder.getCommentEt().setText(questions.get(position).answerList.get(p));
                    }
                });
            } else {
                commentViewHolder.getCommentRecyclerView().setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return switch (viewType) {
            case VIEW_TYPE_CHOOSE -> new ChoiceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_question_choose, parent, false));
            case VIEW_TYPE_COMMENT -> new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_question_comment, parent, false));
            default -> new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_question_comment, parent, false));
        };
    }

    /**
     * 比较问题列表是否变化
     */
    public boolean hasChanged() {
        // A different row count means another branch of the tree was taken, for example a tap on
        // level 0 that dropped two restored rows, so no per-row comparison is needed.
        if (originalQuestions.size() != questions.size()) {
            return true;
        }

        // Rows are matched by index, and the type is taken from the original row only. Sizes are
        // equal here, so questions.get(i) is in range.
        for (int i = 0; i < originalQuestions.size(); i++) {
            QuestionInfoBundle original = originalQuestions.get(i);
            QuestionInfoBundle current = questions.get(i);
            // For choice rows only the selected index counts, and comment text is ignored. For
            // every other type only the comment text counts.
            if (original.questionType.equals("choose")) {
                if (original.selectedIndex != current.selectedIndex) {
                    return true;
                }
            } else {
                // Both texts go through the same toStringOrEmpty call before Objects.equals, so a
                // missing answer on both sides compares equal.
                String originalCommentText = StringNumberUtils.toStringOrEmpty(original.commentAnswer);
                String currentCommentText = StringNumberUtils.toStringOrEmpty(current.commentAnswer);
                if (!Objects.equals(originalCommentText, currentCommentText)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A choice row needs a selection even when it is not marked as required. A comment row needs
     * text only when isRequired is set. Rows of other types are ignored, and an empty list counts as
     * fully answered.
     */
    public boolean isAllAnswered() {
        for (QuestionInfoBundle item : questions) {
            if (item.questionType.equals("choose")) {
                if (item.selectedIndex < 0) {
                    return false;
                }
            } else if (item.questionType.equals("comment")) {
                if (item.isRequired && TextUtils.isEmpty(item.commentAnswer)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Clears both lists and refreshes at once, then rebuilds up to three levels on a background
     * thread from the locally stored shop record. The rebuilt rows are handed to the main thread
     * only when a record exists.
     */
    public void loadData(QuestionConfigResponse.QuestionLabel rootNode, FineIndoorDetailResponse.ShopInfo shopInfo, String floorId) {
        // The fields are set before the background task starts, because a choice tap and the
        // first-row binding read them directly.
        this.rootNode = rootNode;
        this.shopInfo = shopInfo;
        // Both lists are cleared and refreshed at once, so the previous shop's rows are not shown
        // while the database read runs.
        questions.clear();
        originalQuestions.clear();
        notifyDataSetChanged();
        // Runs the database query off the main thread. The task builds its rows in local lists and
        // touches the adapter's lists only inside runOnMainThread.
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                // With no root the lists stay empty.
                if (rootNode == null) {
                    return;
                }
                // Saved answers are looked up per floor and shop. The record keeps one index and
                // one string per level for three levels.
                FineIndoorShopInfo dbShopInfo = FineIndoorDatabase.getInstance().getShopDao().querySingleShopInfo(floorId, shopInfo.shopId);
                // Without a saved record the task only shows a toast, so questions stays empty and
                // no rows appear, not even the root question.
                if (dbShopInfo == null) {
                    ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(context.getString(R.string.fine_indoor_local_data_discard));
                        }
                    });
                    return;
                }
                // Built locally and swapped in on the main thread, so binding never sees a
                // half-built list.
                List<QuestionInfoBundle> loadedQuestions = new ArrayList<>();
                List<QuestionInfoBundle> loadedOriginal = new ArrayList<>();
                QuestionInfoBundle questionInfoData = new QuestionInfoBundle();
                questionInfoData.questionType = rootNode.questionType;
                questionInfoData.questionName = rootNode.questionName;
                questionInfoData.subLabel = rootNode.subLabel;
                questionInfoData.isRequired = rootNode.isRequired;
                questionInfoData.level = 0;
                List<String> options = new ArrayList<>();
                // As in the tap handler, this requires rootNode.answerList to be non-null. An
                // empty one leaves the bundle's answerList null.
                for (QuestionConfigResponse.AnswerLabel option : rootNode.answerList) {
                    options.add(option.answerName);
                    questionInfoData.answerList = options;
                }
                loadedQuestions.add(questionInfoData);
                // Each level is restored the same way. A choice row restores its saved index, and
                // only a valid index adds the next level. A comment row restores its saved text
                // and ends the chain.
                if (rootNode.questionType.equals("choose")) {
                    // The saved index must fall inside this node's options. With three options, a
                    // saved 3 fails the check, so the root stays unselected and no second row is
                    // built.
                    if (dbShopInfo.getAnswer1Index() >= 0 && dbShopInfo.getAnswer1Index() < rootNode.answerList.size()) { // 已回答
                        questionInfoData.selectedIndex = dbShopInfo.getAnswer1Index();
                        // The selected option's questionLabel is the next question. A null label
                        // means the saved path ends at the root.
                        QuestionConfigResponse.QuestionLabel nextNode = rootNode.answerList.get(dbShopInfo.getAnswer1Index()).questionLabel;
                        if (nextNode != null) {
                            QuestionInfoBundle questionInfoData2 = new QuestionInfoBundle();
                            questionInfoData2.questionType = nextNode.questionType;
                            questionInfoData2.questionName = nextNode.questionName;
                            questionInfoData2.subLabel = nextNode.subLabel;
                            questionInfoData2.isRequired = nextNode.isRequired;
                            questionInfoData2.level = 1;
                            List<String> options2 = new ArrayList<>();
                            for (QuestionConfigResponse.AnswerLabel option : nextNode.answerList) {
                                options2.add(option.answerName);
                                questionInfoData2.answerList = options2;
                            }
                            loadedQuestions.add(questionInfoData2);
                            // Same rule at level 1, using the second saved index or string against
                            // the second node's options.
                            if (nextNode.questionType.equals("choose")) {
                                if (dbShopInfo.getAnswer2Index() >= 0 && dbShopInfo.getAnswer2Index() < nextNode.answerList.size()) {
                                    questionInfoData2.selectedIndex = dbShopInfo.getAnswer2Index();
                                    QuestionConfigResponse.QuestionLabel nextNode2 = nextNode.answerList.get(dbShopInfo.getAnswer2Index()).questionLabel;
                                    if (nextNode2 != null) {
                                        QuestionInfoBundle questionInfoData3 = new QuestionInfoBundle();
                                        questionInfoData3.questionType = nextNode2.questionType;
                                        questionInfoData3.questionName = nextNode2.questionName;
                                        questionInfoData3.subLabel = nextNode2.subLabel;
                                        questionInfoData3.isRequired = nextNode2.isRequired;
                                        questionInfoData3.level = 2;
                                        List<String> options3 = new ArrayList<>();
                                        for (QuestionConfigResponse.AnswerLabel option : nextNode2.answerList) {
                                            options3.add(option.answerName);
                                            questionInfoData3.answerList = options3;
                                        }
                                        loadedQuestions.add(questionInfoData3);


                                        // The third level is the deepest that loadData restores.
                                        // Any question below it is reached only by tapping.
                                        if (nextNode2.questionType.equals("choose")) {
                                            if (dbShopInfo.getAnswer3Index() >= 0 && dbShopInfo.getAnswer3Index() < nextNode2.answerList.size()) {
                                                questionInfoData3.selectedIndex = dbShopInfo.getAnswer3Index();
                                            }
                                        } else {
                                            if (!TextUtils.isEmpty(dbShopInfo.getAnswer3String())) {
                                                questionInfoData3.commentAnswer = dbShopInfo.getAnswer3String();
                                            }
                                        }
                                    }
                                }
                            } else {
                                questionInfoData2.isRequired = nextNode.isRequired;
                                if (!TextUtils.isEmpty(dbShopInfo.getAnswer2String())) {
                                    questionInfoData2.commentAnswer = dbShopInfo.getAnswer2String();
                                }
                            }
                        }
                    }
                } else {
                    // A root comment question restores answer1String. Empty saved text leaves
                    // commentAnswer untouched.
                    if (!TextUtils.isEmpty(dbShopInfo.getAnswer1String())) {
                        questionInfoData.commentAnswer = dbShopInfo.getAnswer1String();
                    }
                }

                // Snapshot for hasChanged. Each row is copied into a new bundle, so later edits to
                // selectedIndex or commentAnswer do not reach it. The answerList is shared, not
                // copied.
                for (QuestionInfoBundle item : loadedQuestions) {
                    QuestionInfoBundle q = new QuestionInfoBundle();
                    q.level = item.level;
                    q.questionType = item.questionType;
                    q.questionName = item.questionName;
                    q.answerList = item.answerList;
                    q.selectedIndex = item.selectedIndex;
                    q.commentAnswer = item.commentAnswer;
                    q.isRequired = item.isRequired;
                    q.subLabel = item.subLabel;
                    loadedOriginal.add(q);
                }
                // Clears again before adding because the lists may have changed since the early
                // clear. The snapshot and the live list are replaced together, so hasChanged
                // compares matching rows.
                ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        questions.clear();
                        questions.addAll(loadedQuestions);
                        originalQuestions.clear();
                        originalQuestions.addAll(loadedOriginal);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Holds the question label and the horizontal list of options for a choice row.
     */
    public class ChoiceViewHolder extends RecyclerView.ViewHolder {

        public TextView questionTv;
        public HorizontalRecyclerView choseRecyclerView;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            questionTv = itemView.findViewById(R.id.question_tv);
            choseRecyclerView = itemView.findViewById(R.id.chose_recycler_view);
        }

        public TextView getQuestionTv() {
            return questionTv;
        }

        public HorizontalRecyclerView getChoseRecyclerView() {
            return choseRecyclerView;
        }
    }

    /**
     * Holds the free-text box, the optional preset-answer chips, the required marker and the hint
     * for a comment row.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        public HorizontalRecyclerView commentRecyclerView;
        public EditText commentEt;
        /**
         * The watcher currently attached to commentEt. onBindViewHolder replaces it on each bind.
         */
        public TextWatcher commentWatcher;
        public TextView isMustTv;
        public TextView commentHintTv;

        public CommentViewHolder(View itemView) {
            super(itemView);
            commentEt = itemView.findViewById(R.id.comment_et);
            commentRecyclerView = itemView.findViewById(R.id.comment_recycler_view);
            isMustTv = itemView.findViewById(R.id.is_must_tv);
            commentHintTv = itemView.findViewById(R.id.comment_hint_tv);
        }

        public HorizontalRecyclerView getCommentRecyclerView() {
            return commentRecyclerView;
        }

        public EditText getCommentEt() {
            return commentEt;
        }

        public TextView getCommentHintTv() {
            return commentHintTv;
        }

        public TextView getIsMustTv() {
            return isMustTv;
        }
    }

    /**
     * Lets the screen track whether the current chain is fully answered. The flag comes from
     * isAllAnswered at the moment of each change.
     */
    public interface OnShopInfoRefreshListener {
        void onCompletionChanged(boolean allAnswered);
    }

    /**
     * Can be set before or after loadData. Changes made before a listener is set are not reported
     * again.
     */
    public void setOnShopInfoRefreshListener(OnShopInfoRefreshListener onShopInfoRefreshListener) {
        this.onShopInfoRefreshListener = onShopInfoRefreshListener;
    }
}
