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

import unnamed.CheckResponse;
import unnamed.ColorUtil;
import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.QuestionInfoBundle;
import unnamed.ScreenUtils;
import unnamed.StringNumberUtils;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;

public class ShopQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ShopQuestionAdapter";
    public static final int VIEW_TYPE_CHOOSE = 1;
    public static final int VIEW_TYPE_COMMENT = 2;
    public Context context;
    public CheckResponse.Node rootNode;
    public FineIndoorDetailResponse.ShopInfo shopInfo;
    /**
     * 存储已经填写的问题
     */
    public List<QuestionInfoBundle> questions = new ArrayList<>();
    /**
     * 主要是为了比较初始状态点，已填写的问题列表
     */
    public List<QuestionInfoBundle> originalQuestions = new ArrayList<>();
    public OnShopInfoRefreshListener onShopInfoRefreshListener;

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public int getItemViewType(int position) {
        String type = questions.get(position).type;
        return switch (type) {
            case "choose" -> VIEW_TYPE_CHOOSE;
            case "comment" -> VIEW_TYPE_COMMENT;
            // Any type other than "comment" is drawn as a choice row. hasChanged treats such a row
            // as a comment, and isAllAnswered skips it.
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
        // The holder's adapter position is used as the row index, and the bind index is not.
        int position = holder.getAdapterPosition();
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_CHOOSE) {
            ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
            // The first choice row's title is a format string that takes the shop name.
            if (position == 0 && questions.get(position).type.equals("choose")) {
                // 第一个位置：问题文本中 %s 替换为 shopName
                ColorfulString.Part part1 = new ColorfulString.Part(String.format(questions.get(position).title, shopInfo.shopName), ColorUtil.parseColor("#e6000000"), Typeface.BOLD, DisplayUtils.dipToPxTyped(CPApplication.mContext, 16));
                ColorfulString.Part part2 = new ColorfulString.Part(" *", ColorUtil.parseColor("#FF4B4B"), Typeface.BOLD, DisplayUtils.dipToPxTyped(CPApplication.mContext, 16));
                ColorfulString colorfulString = new ColorfulString(part1, part2);
                choiceViewHolder.getQuestionTv().setText(colorfulString.getSpannable());
            } else {
                ColorfulString.Part part1 = new ColorfulString.Part(questions.get(position).title, ColorUtil.parseColor("#e6000000"), Typeface.BOLD, DisplayUtils.dipToPxTyped(CPApplication.mContext, 16));
                ColorfulString.Part part2 = new ColorfulString.Part(" *", ColorUtil.parseColor("#FF4B4B"), Typeface.BOLD, DisplayUtils.dipToPxTyped(CPApplication.mContext, 16));
                ColorfulString colorfulString = new ColorfulString(part1, part2);
                choiceViewHolder.getQuestionTv().setText(colorfulString.getSpannable());
            }
            if (questions.get(position).options != null && !questions.get(position).options.isEmpty()) {
                ChoseAdapter choseAdapter = new ChoseAdapter(context, questions.get(position));
                choiceViewHolder.getChoseRecyclerView().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                choiceViewHolder.getChoseRecyclerView().setAdapter(choseAdapter);
                choseAdapter.setItemClickListener(new ChoseAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int p) {
                        // Changing an answer that is not on the last row drops every row below it,
                        // because those rows followed from the old answer. For example, with rows
                        // at levels 0, 1 and 2, re-answering level 0 keeps one row before the next
                        // question is appended. subList returns a view, so the later add() writes
                        // through to the list it was taken from.
                        if (questions.get(position).level < questions.size() - 1) {
                            questions = questions.subList(0, questions.get(position).level + 1);
                        }

                        // 按已选答案从根节点走到下一个问题节点
                        CheckResponse.Node node = rootNode;
                        int currentLevel = 0;
                        // Walks from the root through the chosen option of each row up to the
                        // answered one. Every row on that path must hold a selectedIndex in range,
                        // or get() throws. Answering level 1 follows two picks and leaves
                        // currentLevel at 2, which becomes the new row's level.
                        for (int i = 0; i < questions.get(position).level + 1; i++) {
                            node = node.options
                                    .get(questions.get(i).selectedIndex)
                                    .next;
                            currentLevel = i + 1;
                        }

                        // A null next means the chosen option ends the chain, so no row is
                        // appended.
                        if (node != null) {
                            QuestionInfoBundle questionInfoBundle = new QuestionInfoBundle();
                            questionInfoBundle.type = node.type;
                            questionInfoBundle.title = node.title;
                            questionInfoBundle.isMust = node.isMust;
                            questionInfoBundle.hint = node.hint;
                            questionInfoBundle.level = currentLevel;
                            // options is only assigned inside the loop, so a node without options
                            // leaves it null. This is why binding checks options for null before
                            // building the option list.
                            List<String> options = new ArrayList<>();
                            for (CheckResponse.Option option : node.options) {
                                options.add(option.text);
                                questionInfoBundle.options = options;
                            }
                            questions.add(questionInfoBundle);
                        }
                        // The context passed to the constructor must be an Activity, or this cast
                        // throws.
                        ScreenUtils.hideKeyboard((Activity) context);
                        // Rows were removed and added in one step, so the whole list is refreshed.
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
            commentViewHolder.getCommentEt().setText(questions.get(position).commentText);
            commentViewHolder.getCommentHintTv().setText(questions.get(position).hint);
            commentViewHolder.getCommentHintTv().setVisibility(TextUtils.isEmpty(questions.get(position).hint) ? View.GONE : View.VISIBLE);
            commentViewHolder.getIsMustTv().setVisibility(questions.get(position).isMust ? View.VISIBLE : View.GONE);
            commentViewHolder.getCommentEt().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // position was captured when the row was bound, and rows may have been dropped
                    // since. The bounds check keeps the write off rows that no longer exist.
                    if (position < questions.size() && position >= 0) {
                        // The text is stored trimmed, so whitespace-only input counts as empty in
                        // isAllAnswered.
                        questions.get(position).commentText = s.toString().trim();
                    }
                    if (onShopInfoRefreshListener != null) {
                        onShopInfoRefreshListener.onCompletionChanged(isAllAnswered());
                    }
                }
            });

            // The preset answer strip is shown only when the comment row has options.
            if (questions.get(position).options != null && !questions.get(position).options.isEmpty()) {
                commentViewHolder.getCommentRecyclerView().setVisibility(View.VISIBLE);
                ChoseAdapter choseAdapter = new ChoseAdapter(context, questions.get(position));
                commentViewHolder.getCommentRecyclerView().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                commentViewHolder.getCommentRecyclerView().setAdapter(choseAdapter);
                choseAdapter.setItemClickListener(new ChoseAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int p) {
                        // Tapping a preset option puts its text in the edit box, and the text
                        // watcher then stores it as commentText.
                        commentViewHolder.getCommentEt().setText(questions.get(position).options.get(p));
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
        // A different row count means a different answer path, so no per-row comparison is needed.
        // Equal sizes keep the index loop below in range.
        if (originalQuestions.size() != questions.size()) {
            return true;
        }

        for (int i = 0; i < originalQuestions.size(); i++) {
            QuestionInfoBundle original = originalQuestions.get(i);
            QuestionInfoBundle current = questions.get(i);
            // Choice rows compare only the picked index. All other rows compare their comment text
            // after passing it through the same conversion.
            if (original.type.equals("choose")) {
                if (original.selectedIndex != current.selectedIndex) {
                    return true;
                }
            } else {
                String originalCommentText = StringNumberUtils.toStringOrEmpty(original.commentText);
                String currentCommentText = StringNumberUtils.toStringOrEmpty(current.commentText);
                if (!Objects.equals(originalCommentText, currentCommentText)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A choice row needs a selection even when it is not marked as required. A comment row needs
     * text only when isMust is set. Rows of other types are ignored, and an empty list counts as
     * fully answered.
     */
    public boolean isAllAnswered() {
        for (QuestionInfoBundle item : questions) {
            if (item.type.equals("choose")) {
                if (item.selectedIndex < 0) {
                    return false;
                }
            } else if (item.type.equals("comment")) {
                if (item.isMust && TextUtils.isEmpty(item.commentText)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Clears both lists at once, then rebuilds up to three levels on a background thread from the
     * locally stored shop record. The refresh is posted to the main thread only when a record
     * exists.
     */
    public void loadData(CheckResponse.Node rootNode, FineIndoorDetailResponse.ShopInfo shopInfo, String floorId) {
        this.rootNode = rootNode;
        this.shopInfo = shopInfo;
        questions.clear();
        originalQuestions.clear();
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                // With no root the lists stay empty and no refresh is posted.
                if (rootNode == null) {
                    return;
                }
                FineIndoorShopInfo dbShopInfo = FineIndoorDatabase.getInstance().getFloorInfoDao().queryShopInfo(floorId, shopInfo.shopId);
                // Without a local record the user is told the data was discarded, and the list
                // stays empty.
                if (dbShopInfo == null) {
                    ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(context.getString(R.string.fine_indoor_local_data_discard));
                        }
                    });
                    return;
                }
                QuestionInfoBundle questionInfoData = new QuestionInfoBundle();
                questionInfoData.type = rootNode.type;
                questionInfoData.title = rootNode.title;
                questionInfoData.hint = rootNode.hint;
                questionInfoData.isMust = rootNode.isMust;
                questionInfoData.level = 0;
                List<String> options = new ArrayList<>();
                for (CheckResponse.Option option : rootNode.options) {
                    options.add(option.text);
                    questionInfoData.options = options;
                }
                questions.add(questionInfoData);
                if (rootNode.type.equals("choose")) {
                    // Only an index inside the root's option range counts as answered. A negative
                    // or out-of-range stored index leaves selectedIndex at its default and stops
                    // restoring deeper levels.
                    if (dbShopInfo.getAnswer1Index() >= 0 && dbShopInfo.getAnswer1Index() < rootNode.options.size()) { // 已回答
                        questionInfoData.selectedIndex = dbShopInfo.getAnswer1Index();
                        CheckResponse.Node nextNode = rootNode.options.get(dbShopInfo.getAnswer1Index()).next;
                        if (nextNode != null) {
                            QuestionInfoBundle questionInfoData2 = new QuestionInfoBundle();
                            questionInfoData2.type = nextNode.type;
                            questionInfoData2.title = nextNode.title;
                            questionInfoData2.hint = nextNode.hint;
                            questionInfoData2.isMust = nextNode.isMust;
                            questionInfoData2.level = 1;
                            List<String> options2 = new ArrayList<>();
                            for (CheckResponse.Option option : nextNode.options) {
                                options2.add(option.text);
                                questionInfoData2.options = options2;
                            }
                            questions.add(questionInfoData2);
                            if (nextNode.type.equals("choose")) {
                                if (dbShopInfo.getAnswer2Index() >= 0 && dbShopInfo.getAnswer2Index() < nextNode.options.size()) {
                                    questionInfoData2.selectedIndex = dbShopInfo.getAnswer2Index();
                                    CheckResponse.Node nextNode2 = nextNode.options.get(dbShopInfo.getAnswer2Index()).next;
                                    if (nextNode2 != null) {
                                        QuestionInfoBundle questionInfoData3 = new QuestionInfoBundle();
                                        questionInfoData3.type = nextNode2.type;
                                        questionInfoData3.title = nextNode2.title;
                                        questionInfoData3.hint = nextNode2.hint;
                                        questionInfoData3.isMust = nextNode2.isMust;
                                        questionInfoData3.level = 2;
                                        List<String> options3 = new ArrayList<>();
                                        for (CheckResponse.Option option : nextNode2.options) {
                                            options3.add(option.text);
                                            questionInfoData3.options = options3;
                                        }
                                        questions.add(questionInfoData3);


                                        // The third level is the deepest one restored. A choice
                                        // row gets its index back and any other type gets its
                                        // text.
                                        if (nextNode2.type.equals("choose")) {
                                            if (dbShopInfo.getAnswer3Index() >= 0 && dbShopInfo.getAnswer3Index() < nextNode2.options.size()) {
                                                questionInfoData3.selectedIndex = dbShopInfo.getAnswer3Index();
                                            }
                                        } else {
                                            if (!TextUtils.isEmpty(dbShopInfo.getAnswer3Text())) {
                                                questionInfoData3.commentText = dbShopInfo.getAnswer3Text();
                                            }
                                        }
                                    }
                                }
                            } else {
                                questionInfoData2.isMust = nextNode.isMust;
                                if (!TextUtils.isEmpty(dbShopInfo.getAnswer2Text())) {
                                    questionInfoData2.commentText = dbShopInfo.getAnswer2Text();
                                }
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(dbShopInfo.getAnswer1Text())) {
                        questionInfoData.commentText = dbShopInfo.getAnswer1Text();
                    }
                }

                // Snapshot for hasChanged. Each row is copied into a new bundle, so later edits to
                // selectedIndex or commentText do not reach it. The options list is shared, not
                // copied.
                for (QuestionInfoBundle item : questions) {
                    QuestionInfoBundle q = new QuestionInfoBundle();
                    q.level = item.level;
                    q.type = item.type;
                    q.title = item.title;
                    q.options = item.options;
                    q.selectedIndex = item.selectedIndex;
                    q.commentText = item.commentText;
                    q.isMust = item.isMust;
                    q.hint = item.hint;
                    originalQuestions.add(q);
                }
                // Adapter notifications must run on the main thread.
                ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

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

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        public HorizontalRecyclerView commentRecyclerView;
        public EditText commentEt;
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
     * Called with the current completion state after every answer pick and every comment edit.
     */
    public interface OnShopInfoRefreshListener {
        void onCompletionChanged(boolean allAnswered);
    }

    public void setOnShopInfoRefreshListener(OnShopInfoRefreshListener onShopInfoRefreshListener) {
        this.onShopInfoRefreshListener = onShopInfoRefreshListener;
    }
}
