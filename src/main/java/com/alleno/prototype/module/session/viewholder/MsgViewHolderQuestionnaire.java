/*
 * Shows a questionnaire card message and, for dynamic questionnaires, the submitted answers.
 * bindContentView parses the attachment's extra JSON into mExtraBean, fills the simple card and
 * calls initData. initData resets to the simple card and, when the type is "dynamic", loads the
 * questionnaire answers by queue id. On success it swaps in the answer container built by
 * initQuestionJson and turns off the item click. Whether the answers are expanded or collapsed is
 * kept in the message's local extension under STATUS_OPEN and saved through MsgService, so the
 * state survives rebinding.
 */
package com.alleno.prototype.module.session.viewholder;

import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.TinyAppApi;

import cn.rongcloud.contactcard.patient.model.QuestionnaireExtraBean;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alleno.prototype.R;
import com.alleno.prototype.module.session.adapter.GridImageAdapter;
import com.alleno.prototype.widget.PicturePreviewDialog;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.QuestionInfoBean;
import com.alleno.txutils.network.model.QuestionInfoContentBean;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.StringUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.session.extension.QuestionNaireAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.image.ImageLoader;

import app.config.RouterHelper;

public class MsgViewHolderQuestionnaire extends MsgViewHolderBase {

    private LinearLayout mLayout;
    private ImageView mImage;
    private TextView mTvTitle;
    private TextView mTvDes;

    private LinearLayout mContainerSimple;
    private View mContainerJson;
    private LinearLayout mContainerJsonContent;
    private TextView mTvStatusOpen;
    private ImageView mIvStatusOpen;
    private LinearLayout mLlStatusOpen;
    private View mVContentGradientCover;

    /**
     * Reset to null on every bind so that getUrl, which parses only when this is null, never
     * returns the URL of a previously bound message.
     */
    private QuestionnaireExtraBean mExtraBean;
    private QuestionNaireAttachment attachmentBean;
    /**
     * True while the simple card is shown; false once the answer view replaces it, so taps no
     * longer open the URL.
     */
    private boolean enableItemClick = true;
    /**
     * Key of the expand flag inside the message's local extension map.
     */
    private final String STATUS_OPEN = "STATUS_OPEN";


    public MsgViewHolderQuestionnaire(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Resolves the id used to load answers: the bean's extra field first, then the "id" entry of
     * the map parsed from the URL query, else an empty string that makes initData stop.
     */
    private String getQueueId() {
        if (mExtraBean != null) {
            String extendData = mExtraBean.getExtra();
            if (!TextUtils.isEmpty(extendData)) {
                return extendData;
            }
        }

        // getUrl may parse the attachment into mExtraBean as a side effect.
        Map<String, String> query = StringUtils.parseQuery(getUrl());
        String queueId = query.get("id");
        if (!TextUtils.isEmpty(queueId)) {
            return queueId;
        }
        return "";
    }

    /**
     * Defaults to expanded when no flag has been stored for this message.
     */
    private boolean getStatusOpen() {
        boolean statusOpen = true;
        Map<String, Object> localExtension = message.getLocalExtension();
        if (localExtension != null && localExtension.get(STATUS_OPEN) != null) {
            statusOpen = (boolean) localExtension.get(STATUS_OPEN);
        }
        return statusOpen;
    }

    private String getUrl() {
        // Parses only when no bean exists yet, so the bean from bindContentView is reused; after a
        // failed parse there, this tries again.
        if (message.getAttachment() != null && mExtraBean == null) {
            attachmentBean = (QuestionNaireAttachment) message.getAttachment();
            String extendData = attachmentBean.getExtra();
            if (extendData != null) {
                mExtraBean = JsonUtils.fromJson(extendData, QuestionnaireExtraBean.class);
            }
        }

        if (mExtraBean != null) {
            return mExtraBean.getUrl();
        }
        return "";
    }

    /**
     * Starts from the simple card on each bind because the holder is reused across messages and
     * may still show a previous answer view.
     */
    private void initData() {
        enableItemClick = true;
        mContainerSimple.setVisibility(View.VISIBLE);
        mContainerJson.setVisibility(View.GONE);
        //只针对 dynamic 类型
        if (mExtraBean == null || !TextUtils.equals("dynamic", mExtraBean.getType())) {
            return;
        }

        String queueId = getQueueId();

        if (TextUtils.isEmpty(queueId)) {
            return;
        }
        // The request is asynchronous, and the holder may be rebound to another message before it
        // returns. Comparing this captured uuid with the current message's uuid drops stale
        // responses instead of drawing them into the wrong card.
        final String boundUuid = message.getUuid();
        TinyAppApi.loadQuestionInfo(queueId, new HttpCallback<HttpResultNew<QuestionInfoBean>>() {
            // On failure the simple card stays as set above.
            @Override
            public void onError(TxException txException) {
                //不处理就行
            }

            @Override
            public void onSuccess(HttpResultNew<QuestionInfoBean> hrn) {
                if (message == null || !TextUtils.equals(boundUuid, message.getUuid())) {
                    return;
                }
                // Only a code of 0 with data switches views; any other response goes to onError,
                // which leaves the simple card.
                if (hrn.getCode() == 0 && hrn.getData() != null) {
                    QuestionInfoBean data = hrn.getData();
                    enableItemClick = false;
                    mContainerSimple.setVisibility(View.GONE);
                    mContainerJson.setVisibility(View.VISIBLE);
                    initQuestionJson(data);
                } else {
                    onError(new TxException(hrn));
                }
            }
        });

    }

    /**
     * Clears earlier children, then adds a name label and value views for each content item by
     * type. A missing questionnaire or empty content list leaves the container empty. Any
     * exception falls back to the simple card with clicks enabled.
     */
    private void initQuestionJson(QuestionInfoBean data) {
        try {
            mContainerJsonContent.removeAllViews();
            QuestionInfoBean.QuestionnaireDTO questionnaire = data.getQuestionnaire();
            if (questionnaire == null) {
                return;
            }
            List<QuestionInfoContentBean> contentBean = questionnaire.getContentBean();
            if (CollectionUtils.isEmpty(contentBean)) {
                return;
            }
            for (QuestionInfoContentBean bean : contentBean) {
                // The answer shows the text of the first option whose value equals the stored
                // value, with a trailing space. If no option matches, the option row stays empty.
                if (TextUtils.equals("single-choice", bean.getType())) { //单选
                    add2Container(getTV4Name(bean.getName()));
                    LinearLayout optionContainer = new LinearLayout(context);
                    List<QuestionInfoContentBean.OptionBean> options = bean.getOptions();
                    String valueSingle = bean.getValue();
                    for (QuestionInfoContentBean.OptionBean option : options) {
                        if (TextUtils.equals(valueSingle, option.getValue())) {
                            optionContainer.addView(getTV4Content(option.getText() + " "));
                            break;
                        }
                    }
                    add2Container(optionContainer);
                } else if (TextUtils.equals("multiple-choice", bean.getType())) {//多选
                    add2Container(getTV4Name(bean.getName()));
                    LinearLayout optionContainer = new LinearLayout(context);
                    List<QuestionInfoContentBean.OptionBean> options = bean.getOptions();
                    List<String> valueListMultiple = bean.getValueList();
                    if (CollectionUtils.isNotEmpty(valueListMultiple)) {
                        for (QuestionInfoContentBean.OptionBean option : options) {
                            if (valueListMultiple.contains(option.getValue())) {
                                optionContainer.addView(getTV4Content((optionContainer.getChildCount() == 0 ? "" : "，") + option.getText()));
                            }
                        }
                        add2Container(optionContainer);
                    }
                } else if (TextUtils.equals("attached", bean.getType())) {//附件
                    add2Container(getTV4Name(bean.getName()));
                    List<String> valueListAttached = bean.getValueList();
                    if (CollectionUtils.isNotEmpty(valueListAttached)) {
                        RecyclerView imageRV = new RecyclerView(context);
                        imageRV.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                outRect.right = 10;
                                outRect.bottom = 10;
                            }
                        });
                        GridLayoutManager layoutManager = new GridLayoutManager(context, 3) {//每行3个
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }

                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }
                        };
                        imageRV.setLayoutManager(layoutManager);
                        BaseQuickAdapter imageAdapter = new GridImageAdapter(valueListAttached);
                        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                            PicturePreviewDialog.show2(context, valueListAttached, position);
                        });
                        imageRV.setAdapter(imageAdapter);

                        add2Container(imageRV);
                    }
                } else if (TextUtils.equals("description", bean.getType())) {
                    add2Container(getTV4Des("*" + bean.getDesc()));
                } else {
                    add2Container(getTV4Name(bean.getName()));
                    add2Container(getTV4Content(bean.getValue()));
                }
            }


            // The stored expand state is applied after the content is built. The toggle flips the
            // saved flag, then reapplies it so the label, arrow and height match.
            initStatusOpen();
            mLlStatusOpen.setOnClickListener(v -> {
                boolean statusOpenCurrent = getStatusOpen();
                setStatusOpen(!statusOpenCurrent);
                initStatusOpen();
            });

        } catch (Exception e) {
            enableItemClick = true;
            mContainerSimple.setVisibility(View.VISIBLE);
            mContainerJson.setVisibility(View.GONE);
        }
    }


    /**
     * Expanded lets the content wrap to its full height behind a transparent cover. Collapsed
     * fixes the height at 110dp and shows a white gradient cover. The height change is posted to
     * the view's queue, so it runs after the current pass.
     */
    private void initStatusOpen() {
        if (getStatusOpen()) {
            mTvStatusOpen.setText("收起");
            mIvStatusOpen.setImageResource(R.mipmap.ic_arrow_up_gray);
            mIvStatusOpen.setColorFilter(ColorUtils.getColor(R.color.colorPrimary));
            mVContentGradientCover.setBackgroundResource(R.color.transparent);
            mContainerJsonContent.post(() -> {
                ViewGroup.LayoutParams layoutParams = mContainerJsonContent.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mContainerJsonContent.setLayoutParams(layoutParams);
            });
        } else {
            mTvStatusOpen.setText("展开");
            mIvStatusOpen.setImageResource(R.mipmap.ic_arrow_down_gray);
            mIvStatusOpen.setColorFilter(ColorUtils.getColor(R.color.colorPrimary));
            mVContentGradientCover.setBackgroundResource(R.drawable.bg_gradient_t_b_white);
            mContainerJsonContent.post(() -> {
                ViewGroup.LayoutParams layoutParams = mContainerJsonContent.getLayoutParams();
                layoutParams.height = ConvertUtils.dp2px(110);
                mContainerJsonContent.setLayoutParams(layoutParams);
            });
        }
    }

    /**
     * Replaces the whole local extension with a new one-entry map, so other keys stored there are
     * not kept. updateIMMessage then saves the change for the message.
     */
    private void setStatusOpen(boolean open) {
        Map<String, Object> map = new HashMap<>();
        map.put(STATUS_OPEN, open);
        message.setLocalExtension(map);
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }

    /**
     * Every answer view gets 5dp padding on all sides; the padding is applied through post, after
     * the view is added.
     */
    public void add2Container(View view) {
        int padding = ConvertUtils.dp2px(5);
        view.post(() -> {
            view.setPadding(padding, padding, padding, padding);
        });
        mContainerJsonContent.addView(view);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }

        // Incoming messages get the left-pointing bubble background, outgoing ones the
        // right-pointing one.
        if (message.getDirect() == MsgDirectionEnum.In) {
            mLayout.setBackgroundResource(R.drawable.bg_pop_url_l);
        } else {
            mLayout.setBackgroundResource(R.drawable.bg_pop_url_r);
        }
        attachmentBean = (QuestionNaireAttachment) message.getAttachment();
        String extendData = attachmentBean.getExtra();
        // Cleared before parsing so a failed or empty parse cannot leave the previous message's
        // bean in place.
        mExtraBean = null;

        if (!TextUtils.isEmpty(extendData)) {
            try {
                mExtraBean = JsonUtils.fromJson(extendData, QuestionnaireExtraBean.class);
                if (mExtraBean != null) {
                    // The title view shows the bean's content and the description view shows its
                    // title. Empty values become a dash, and both are rendered as HTML.
                    mTvTitle.setText(Html.fromHtml(StringUtils.emptyToDash(mExtraBean.getContent())));
                    mTvDes.setText(Html.fromHtml(StringUtils.emptyToDash(mExtraBean.getTitle())));
                    String imgUrl = mExtraBean.getImgUrl();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // With no image URL, the default questionnaire icon is loaded; it also
                        // serves as placeholder and error image.
                        ImageLoader.getInstance().loadWithPlaceholderAndError(context, mImage, imgUrl, R.drawable.ic_card_wj);
                    } else {
                        ImageLoader.getInstance().loadWithDefaults(context, mImage, R.drawable.ic_card_wj);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Must run after mExtraBean is set, because initData reads its type and extra.
        initData();

    }

    @Override
    protected int getContentResId() {
        return R.layout.cus_message_card_questionnaire;
    }

    /**
     * These three builders differ only in text color (black for values, gray for descriptions,
     * primary for names), and each renders its text as HTML.
     */
    public TextView getTV4Content(String text) {
        TextView textView = new TextView(context);
        textView.setText(Html.fromHtml(text));
        textView.setTextColor(ColorUtils.getColor(R.color.black));
        return textView;
    }

    public TextView getTV4Des(String text) {
        TextView textView = new TextView(context);
        textView.setText(Html.fromHtml(text));
        textView.setTextColor(ColorUtils.getColor(R.color.gray_999));
        return textView;
    }

    public TextView getTV4Name(String text) {
        TextView textView = new TextView(context);
        textView.setText(Html.fromHtml(text));
        textView.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
        return textView;
    }


    @Override
    protected void inflateContentView() {
        mLayout = view.findViewById(R.id.rc_layout);
        mImage = view.findViewById(R.id.rc_img);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvDes = view.findViewById(R.id.tv_des);

        mContainerSimple = view.findViewById(R.id.container_simple);
        mContainerJson = view.findViewById(R.id.container_json);
        mContainerJsonContent = view.findViewById(R.id.container_json_content);

        mLlStatusOpen = view.findViewById(R.id.ll_status_open);
        mTvStatusOpen = view.findViewById(R.id.tv_status_open);
        mIvStatusOpen = view.findViewById(R.id.iv_status_open);
        mVContentGradientCover = view.findViewById(R.id.v_content_gradient_cover);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Only the simple card opens its URL. URLs with the patient-app prefix show a toast saying
        // they open only on the patient side; any other non-empty URL goes to the web page router.
        if (enableItemClick) {
            String url = getUrl();

            if (!TextUtils.isEmpty(url)) {

                if (url.startsWith("alleno1245patient")) {
                    ToastHelper2.showShortToast("仅可在患者端打开");
                } else {
                    RouterHelper.openWebActivity(url);
                }
            }
        }
    }

    /**
     * Returns false for the base class's pop-up background flag; bindContentView sets mLayout's
     * background itself.
     */
    @Override
    public boolean isShowPopBg() {
        return false;
    }
}
