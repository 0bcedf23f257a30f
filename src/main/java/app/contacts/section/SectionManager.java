/*
 * Keeps an in-memory list of SectionBean entries, filled from SectionApi.getSections, and looks
 * sections up by id. findBizType and findCurrentBizType return a section's biz_type as a string
 * and fall back to an empty string. findSection hands the matching SectionBean itself to its
 * callback. All lookups share the sections field, and any successful fetch, including
 * reloadSections, replaces it.
 */
package app.contacts.section;



import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import android.content.Context;
import android.text.TextUtils;

import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.model.SectionBean;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.utils.MessageDataEx;

import java.util.List;

public class SectionManager {

    private static SectionManager instance;


    /**
     * This is the shared cache. It is replaced wholesale on each successful fetch and is not
     * cleared on errors.
     */
    private List<SectionBean> sections;
    /**
     * Set by findSection.
     */
    private Context context;

    public SectionManager() {

    }

    /**
     * The instance is created lazily with no locking, and the cache is shared by every caller.
     */
    public static SectionManager getInstance() {
        if (instance == null) {
            instance = new SectionManager();
        }
        return instance;
    }

    /**
     * The callback always receives exactly one value: the section's biz_type, or "" for an empty
     * id, an unknown id or a failed request.
     */
    public void findBizType(final Context c, final String sectionId, boolean isNeedToast, final BizTypeCallback callback) {
        if (TextUtils.isEmpty(sectionId)) {
            callback.callback("");
            return;
        }

        SectionBean sectionBean = null;
        // Only the first entry with the id is used. When the cached list lacks the id, the list is
        // fetched again, unlike in findSection.
        if (CollectionUtils.isNotEmpty(sections)) {
            for (SectionBean sb : sections) {
                if (TextUtils.equals(sectionId, sb.getId())) {
                    sectionBean = sb;
                    break;
                }
            }
        }
        if (sectionBean != null) {
            callback.callback(sectionBean.getBiz_type());
        } else {
            // A context is passed to LoadingCallback only when isNeedToast is true.
            SectionApi.getSections(new LoadingCallback<HttpResultNew<List<SectionBean>>>(isNeedToast ? c : null) {

                @Override
                public void onSuccess(HttpResultNew<List<SectionBean>> httpResult) {
                    if (httpResult.getCode() == 0) {
                        // The new list replaces the cache before the lookup, so later calls reuse
                        // it.
                        sections = httpResult.getData();

                        SectionBean sectionBean = null;
                        if (CollectionUtils.isNotEmpty(sections)) {
                            for (SectionBean sb : sections) {
                                if (TextUtils.equals(sectionId, sb.getId())) {
                                    sectionBean = sb;
                                    break;
                                }
                            }
                        }
                        if (sectionBean != null) {
                            callback.callback(sectionBean.getBiz_type());
                        } else {
                            callback.callback("");
                        }
                    } else {
                        onError(new TxException(httpResult.getMessage()));
                    }
                }

                @Override
                public void onError(TxException e) {
                    // The toast depends on isNeedToast, but the empty-string callback runs in
                    // every error case.
                    if (isNeedToast)
                        ToastHelper2.showShortToast(e.getDetailMessage());
                    callback.callback("");
                }
            });
        }
    }

    /**
     * The sectionId argument is not read. The id comes from MessageDataEx.getSectionId applied to
     * the current DemoCache session id.
     */
    public void findCurrentBizType(final Context c, final String sectionId, boolean isNeedToast, final BizTypeCallback callback) {
        String curSectionId = MessageDataEx.getSectionId(DemoCache.getSessionId());
        findBizType(c, curSectionId, isNeedToast, callback);
    }

    /**
     * A cached list is not refetched when nothing matches. The callback runs once for each entry
     * StringUtils.equals accepts, so it may run never or several times. Errors toast regardless of
     * isNeedToast.
     */
    public void findSection(final Context c, final String sectionId, boolean isNeedToast, final SectionCallback callback) {
        this.context = c;
        if (CollectionUtils.isNotEmpty(sections)) {
            for (SectionBean sb : sections) {
                if (StringUtils.equals(sb.getId(), sectionId)) {
                    callback.onSectionFound(sb);
                }
            }
        } else {
            SectionApi.getSections(new LoadingCallback<HttpResultNew<List<SectionBean>>>(isNeedToast ? c : null) {

                @Override
                public void onSuccess(HttpResultNew<List<SectionBean>> httpResult) {
                    if (httpResult.getCode() == 0) {
                        // Here too the cache is replaced before matching, even by an empty list.
                        // An empty list causes the next findSection to fetch again.
                        sections = httpResult.getData();

                        if (CollectionUtils.isNotEmpty(sections)) {
                            for (SectionBean sb : sections) {
                                if (StringUtils.equals(sb.getId(), sectionId)) {
                                    callback.onSectionFound(sb);
                                }
                            }
                        }
                    } else {
                        onError(new TxException(httpResult.getMessage()));
                    }
                }

                @Override
                public void onError(TxException e) {
                    ToastHelper2.showShortToast(e.getDetailMessage());
                }
            });
        }
    }

    public interface BizTypeCallback {
        void callback(String bizType);
    }

    public interface SectionCallback {
        void onSectionFound(SectionBean sb);
    }

    /**
     * 重新加载 Section 列表
     */
    public void reloadSections() {
        // The list is refreshed with no context and no callback. A success replaces the cache.
        SectionApi.getSections(new LoadingCallback<HttpResultNew<List<SectionBean>>>() {

            @Override
            public void onSuccess(HttpResultNew<List<SectionBean>> httpResult) {
                if (httpResult.getCode() == 0) {
                    sections = httpResult.getData();
                } else {
                    onError(new TxException(httpResult.getMessage()));
                }
            }

            @Override
            public void onError(TxException e) {
            }
        });
    }
}
